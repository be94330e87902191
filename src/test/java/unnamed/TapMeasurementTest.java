/*
 * Measures the rate by tapping FIRE on the tap screen. Two taps show a rate, and the left soft key
 * clears it. Eleven taps about 500 ms apart finish the measurement and store one reading.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import main.Measurements;

import org.junit.Test;

public class TapMeasurementTest {

	@Test
	public void elevenTapsGiveTheRateOverTenIntervals() throws Exception {
		Host.start();
		Host.game(Canvas.DOWN);
		Host.fire();
		Panel2 screen = Host.waitFor(HeartRateScreen.class);
		TextButton heart = (TextButton) Host.field(screen, "pulseLabel");

		Host.fire();
		// Two taps 300 ms apart are enough for a rate to show.
		Thread.sleep(300);
		Host.fire();
		assertNotEquals("Пульс: -", heart.label);
		Host.key(Host.LEFT_SOFT);
		assertEquals("Пульс: -", heart.label);

		// The first and last taps bound ten intervals, so the rate is 10 × 60000 / ms; for
		// example, 5000 ms gives 120.
		long first = System.currentTimeMillis();
		Host.fire();
		for (int tap = 2; tap <= 10; tap++) {
			Thread.sleep(500);
			Host.fire();
			assertTrue(heart.label, heart.label.startsWith("Пульс: "));
		}
		Thread.sleep(500);
		long last = System.currentTimeMillis();
		Host.fire();

		Panel2 result = Host.waitFor(PulseResultWindow.class);
		int pulse = ((Integer) Measurements.getReadings()[0][1]).intValue();
		// The tolerance of 1 allows for rounding and for the time spent delivering keys.
		assertEquals(600000.0 / (last - first), pulse, 1);
		assertTrue(Host.texts(result).contains("Пульс: " + pulse));
		assertEquals(1, Measurements.getReadingCount());
	}
}
