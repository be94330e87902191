/*
 * Opens the history window from the main menu and checks that it lists each stored reading as
 * day.month, time and rate. Opening one reading shows a result window that compares it with the
 * others without storing it again. addReading is shared with ExitTest and StatsTest to seed
 * readings at a chosen time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import main.Measurements;

import org.junit.Test;

public class HistoryTest {

	/**
	 * Seeds one reading at the given month, day, hour and minute. Calendar.set leaves the seconds
	 * and milliseconds as the current time had them.
	 */
	static void addReading(int month, int day, int hour, int minute, int bpm) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(2026, month, day, hour, minute);
		Measurements.addReading(calendar.getTime(), bpm);
	}

	@Test
	public void historyListsEveryReadingAndReopensOneWithoutStoringIt() throws Exception {
		addReading(Calendar.MARCH, 5, 9, 7, 72);
		addReading(Calendar.NOVEMBER, 21, 18, 45, 64);
		Host.start();
		Host.game(Canvas.DOWN);
		Host.game(Canvas.DOWN);
		Host.fire();

		Panel2 history = Host.waitFor(HistoryWindow.class);
		assertEquals(Arrays.asList("5.03 в 09:07 (72 BPM)", "21.11 в 18:45 (64 BPM)", "Общее", "Назад"),
				Host.texts(history));
		// One step down selects the second reading, rate 64, the lower of the two, so it equals
		// the minimum and is below the average and the maximum.
		Host.game(Canvas.DOWN);
		Host.fire();
		Vector texts = Host.texts(Host.waitFor(PulseResultWindow.class));
		assertTrue(texts.containsAll(Arrays.asList("Пульс: 64", "-равно минимальному", "-ниже среднего", "-ниже максимального")));
		// Still two: reopening a reading from history must not store it again.
		assertEquals(2, Measurements.getReadingCount());

		Host.key(Host.RIGHT_SOFT);
		Host.waitFor(HistoryWindow.class);
		Host.key(Host.RIGHT_SOFT);
		Host.waitFor(MainMenu.class);
	}
}
