/*
 * Round-trips objects through ObjectWriter and ObjectDeserializer. The objects are a Hashtable of
 * Integers and a String, a Vector of date-and-rate pairs with a null, and a Vector graph with
 * repeated references and a self-reference. Objects are read back in write order from one byte
 * array, and repeats must come back as the same instances.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class SerializerTest {

	@Test
	public void propertiesAndReadingsComeBackAsWritten() {
		Hashtable properties = new Hashtable();
		properties.put("Age", new Integer(30));
		properties.put("Gender", new Integer(1));
		properties.put("Name", "Пульс");
		Vector readings = new Vector();
		// Each reading is an Object[] of a Date and an Integer, the shape Measurements.getReadings
		// gives.
		readings.addElement(new Object[] {new Date(1772700420000L), new Integer(72)});
		readings.addElement(new Object[] {new Date(1772790000000L), new Integer(64)});
		// A null element must be written and read back as null.
		readings.addElement(null);

		ObjectWriter writer = new ObjectWriter();
		writer.writeObject(properties);
		writer.writeObject(readings);
		ObjectDeserializer reader = new ObjectDeserializer(writer.toByteArray());

		// Hashtable equality compares contents, so the order of keys in the stream doesn't matter.
		assertEquals(properties, reader.readObject());
		Vector read = (Vector) reader.readObject();
		assertEquals(3, read.size());
		for (int i = 0; i < 2; i++) {
			// Compared element by element, because Object[] has no content equals.
			assertArrayEquals((Object[]) readings.elementAt(i), (Object[]) read.elementAt(i));
		}
		assertNull(read.elementAt(2));
	}

	@Test
	public void repeatedReferencesPastTheIdentityMapsGrowthComeBackAsOneObject() {
		// More shared objects than the writer's IdentityMap holds before it grows.
		Vector outer = new Vector();
		for (int i = 0; i < 30; i++) {
			Vector inner = new Vector();
			inner.addElement(new Integer(i));
			outer.addElement(inner);
		}
		// Three back references, two to earlier inner vectors and one to outer itself, make 33
		// elements.
		outer.addElement(outer.elementAt(0));
		outer.addElement(outer.elementAt(29));
		outer.addElement(outer);

		ObjectWriter writer = new ObjectWriter();
		writer.writeObject(outer);
		Vector read = (Vector) new ObjectDeserializer(writer.toByteArray()).readObject();

		assertEquals(33, read.size());
		for (int i = 0; i < 30; i++) {
			assertEquals(new Integer(i), ((Vector) read.elementAt(i)).elementAt(0));
		}
		// assertSame checks identity: the reader must map each back reference to the instance it
		// has already built.
		assertSame(read.elementAt(0), read.elementAt(30));
		assertSame(read.elementAt(29), read.elementAt(31));
		assertSame(read, read.elementAt(32));
	}
}
