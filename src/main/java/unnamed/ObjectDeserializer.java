/*
 * Rebuilds an object graph from bytes, giving each object an integer handle. Handle 0 always
 * stands for null. Class id 0 means a class name follows inline and is registered for later reuse;
 * any other id selects a class registered earlier. Each new instance is created with a no-argument
 * constructor and then filled by readInto.
 */
package unnamed;

import java.util.Vector;

public final class ObjectDeserializer
	extends SerialReader
{
	private Vector objects = new Vector();
	private Vector classes = new Vector();
	
	public ObjectDeserializer(byte[] data)
	{
		super(data);
		
		// Slot 0 is taken by null, so the first real object gets handle 1.
		objects.addElement(null); // 0x0000 is a reference to nothing
	}
	
	protected final Object getObjectByHandle(int handle)
	{
		return objects.elementAt(handle);
	}
	
	protected final Object readSharedObject()
	{
		String clazzName = null;
		Class clazz;
		// The short is masked to read it unsigned, so ids range from 0 to 65535.
		int id = ImageSprite.readShort(data, position) & 0xffff;
		position += 2;
		try
		{
			if (id == 0x0000)
			{
				clazzName = ImageSprite.readString(data, position);
				// The arithmetic assumes a 2-byte prefix plus 2 bytes per character, so a
				// 3-character name advances position by 8.
				position += 2 + (clazzName.length() << 1);
				/* The class must be instantiable by Class.newInstance() */
				clazz = Class.forName(clazzName);
				// The first registered class has id 1, matching the id - 1 lookup below.
				classes.addElement(clazz);
			}
			else
				clazz = (Class)classes.elementAt(id - 1);
			
			Object o = clazz.newInstance();
			// The object is registered before readInto runs, so its handle already exists while
			// its contents are read.
			objects.addElement(o);
			
			readInto(o);
			
			return o;
		}
		catch (ClassNotFoundException e)
		{
			throw new SerialException("Class " + clazzName + " not found");
		}
		catch (IllegalAccessException e)
		{
			throw new SerialException("Class of instantiated object is "
					+ "not accessible: " + e);
		}
		catch (InstantiationException e)
		{
			throw new SerialException("Failed to instantiate object: " + e);
		}
	}
}
