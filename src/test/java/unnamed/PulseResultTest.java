package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import main.Measurements;

import org.junit.Test;

public class PulseResultTest {

	@Test
	public void resultIsRatedAgainstEarlierReadingsAndTheMaximumRate() throws Exception {
		Host.start();
		Measurements.addReading(new Date(), 70);
		Measurements.addReading(new Date(), 80);
		Measurements.setAge(30);
		Measurements.setGender(1);

		// 206 - 0.88 * 30 = 179.6, so 90 is 50.1 % and 80 is 44.5 %
		PulseResultWindow.getInstance().showPulse(90);
		Vector texts = Host.texts(Host.waitFor(PulseResultWindow.class));
		assertEquals(Arrays.asList("Пульс: 90", "По сравнению с прошлыми измерениями это:", "-выше минимального",
				"-выше среднего", "-выше максимального", "Нагрузка: 50% от максимальной", "50%", "Назад"), texts);
		assertEquals(3, Measurements.getReadingCount());
		assertEquals(new Integer(90), Measurements.getReadings()[2][1]);

		PulseResultWindow.getInstance().showPulse(80);
		texts = Host.texts(Host.waitFor(PulseResultWindow.class));
		assertTrue(texts.containsAll(Arrays.asList("-выше минимального", "-равно среднему", "-ниже максимального",
				"Нагрузка: 45% от максимальной", "45%")));
		assertEquals(4, Measurements.getReadingCount());

		Host.key(Host.RIGHT_SOFT);
		Host.waitFor(MainMenu.class);
	}
}
