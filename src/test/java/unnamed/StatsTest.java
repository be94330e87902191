/*
 * Seeds three readings, opens history, and uses the left soft key to reach the statistics screen.
 * Its texts must give minimum 64, average 72, maximum 81, the count and the first reading. The
 * same key returns to history.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StatsTest {

	@Test
	public void summaryShowsMinimumAverageMaximumCountAndFirstReading() throws Exception {
		// Average (72 + 64 + 81) / 3 = 217 / 3 = 72.33, which is shown as 72.
		HistoryTest.addReading(Calendar.MARCH, 5, 9, 7, 72);
		HistoryTest.addReading(Calendar.MARCH, 6, 10, 0, 64);
		HistoryTest.addReading(Calendar.APRIL, 1, 21, 30, 81);
		Host.start();
		Host.game(Canvas.DOWN);
		Host.game(Canvas.DOWN);
		Host.fire();
		Host.waitFor(HistoryWindow.class);

		Host.key(Host.LEFT_SOFT);
		assertEquals(Arrays.asList("Пульс:", "минимальный 64", "средний 72", "максимальный 81", "Всего измерений: 3",
				"Первое из них: 5.03 в 09:07 (72 BPM)", "Назад"), Host.texts(Host.waitFor(StatsScreen.class)));

		Host.key(Host.LEFT_SOFT);
		Host.waitFor(HistoryWindow.class);
	}
}
