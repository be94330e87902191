/*
 * Checks that leaving the MIDlet through the right soft key persists the readings and the profile.
 * It seeds two readings, an age and a gender, then exits. It changes the in-memory values and
 * reloads, so the saved ones must come back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import main.HeartBeater;
import main.Measurements;

import org.junit.Test;

public class ExitTest {

	@Test
	public void exitSavesWhatTheNextStartLoads() throws Exception {
		HistoryTest.addReading(Calendar.MARCH, 5, 9, 7, 72);
		HistoryTest.addReading(Calendar.MARCH, 6, 10, 0, 64);
		Measurements.setAge(28);
		Measurements.setGender(1);
		// Kept to compare against the reloaded readings entry by entry, date and rate.
		Object[][] saved = Measurements.getReadings();
		Host.start();

		Host.key(Host.RIGHT_SOFT);
		assertTrue(((Boolean) Host.field(HeartBeater.getInstance(), "destroyed")).booleanValue());

		// These changes made after exit must be overwritten by load, which shows the values come
		// from storage and not from memory.
		Measurements.addReading(new Date(), 90);
		Measurements.setAge(50);
		Measurements.load();
		assertEquals(2, Measurements.getReadingCount());
		for (int i = 0; i < 2; i++) {
			assertEquals(saved[i][0], Measurements.getReadings()[i][0]);
			assertEquals(saved[i][1], Measurements.getReadings()[i][1]);
		}
		assertEquals(28, Measurements.getAge());
		assertEquals(1, Measurements.getGender());
	}
}
