package main;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class MeasurementsTest {

	@Test
	public void minimumAverageAndMaximumOfTheReadings() {
		Measurements.addReading(new Date(), 71);
		Measurements.addReading(new Date(), 73);
		Measurements.addReading(new Date(), 70);

		assertEquals(70, Measurements.getMin());
		assertEquals(71, Measurements.getAverage());
		assertEquals(73, Measurements.getMax());
	}
}
