/*
 * Runs the manual measurement from the main menu. Start shows an instruction, and the left soft
 * key puts the screen back to its first state. A second start runs a timer that removes the
 * instruction and later shows the beat buttons. The test times that span, raises the beat count by
 * key, fires to finish, and checks the stored rate against 720 divided by the seconds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import main.Measurements;

import org.junit.Test;

public class ManualMeasurementTest {

	@Test
	public void twelveBeatsCountedOverTheTimedSecondsGiveTheRate() throws Exception {
		Host.start();
		Host.fire();
		Panel2 screen = Host.waitFor(MenuScreen.class);
		assertEquals(Arrays.asList("Старт", "Заново", "Назад"), Host.texts(screen));

		Host.fire();
		String instruction = "После завершения таймера начните подсчёт ударов сердца.";
		Host.awaitText(screen, instruction, true);
		Host.key(Host.LEFT_SOFT);
		assertEquals(Arrays.asList("Старт", "Заново", "Назад"), Host.texts(screen));

		Host.fire();
		Host.awaitText(screen, instruction, true);
		// The timed seconds begin when the countdown removes the instruction, and end when the
		// beat buttons come.
		Host.awaitText(screen, instruction, false);
		// The clock starts only once the instruction has gone.
		long begin = System.currentTimeMillis();
		Host.awaitText(screen, "35", true);
		double seconds = (System.currentTimeMillis() - begin) / 1000.0;
		// Eight RIGHT presses, counted by the loop from 4 up to 12; the expected rate below is 12
		// beats × 60 = 720 divided by the measured seconds.
		for (int i = 4; i < 12; i++) {
			Host.game(Canvas.RIGHT);
		}
		Host.fire();

		Panel2 result = Host.waitFor(PulseResultWindow.class);
		// The measuring thread stores the reading after it makes the window current.
		for (int i = 0; i < 4000 && Measurements.getReadingCount() == 0; i++) {
			Thread.sleep(5);
		}
		int pulse = ((Integer) Measurements.getReadings()[0][1]).intValue();
		// For example, 10 s measured gives 72; a tolerance of 1 allows for rounding and timing.
		assertEquals(720 / seconds, pulse, 1);
		assertTrue(Host.texts(result).contains("Пульс: " + pulse));
		assertEquals(1, Measurements.getReadingCount());

		Host.key(Host.RIGHT_SOFT);
		Host.waitFor(MainMenu.class);
	}
}
