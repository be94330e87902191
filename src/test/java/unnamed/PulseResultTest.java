/*
 * Checks the result window: showPulse stores the reading and lists how it compares with earlier
 * readings, along with its share of the maximum rate from age and gender. The second test swaps
 * Theme.plainFont for Host's recording font. It checks that text widgets draw each char once and
 * keep it inside their box.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.HeartBeater;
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

		// The readings are now 70, 80 and 90, average 80: 80 equals the average and is below the
		// 90 maximum, and 44.5 % is shown as 45 %.
		PulseResultWindow.getInstance().showPulse(80);
		texts = Host.texts(Host.waitFor(PulseResultWindow.class));
		assertTrue(texts.containsAll(Arrays.asList("-выше минимального", "-равно среднему", "-ниже максимального",
				"Нагрузка: 45% от максимальной", "45%")));
		// Each showPulse call adds one reading: two earlier plus two makes four.
		assertEquals(4, Measurements.getReadingCount());

		Host.key(Host.RIGHT_SOFT);
		Host.waitFor(MainMenu.class);
	}

	@Test
	public void textWidgetsDrawTheirTextOnceAndInsideTheirBox() throws Exception {
		Host.start();
		Panel2 window = new Panel2(HeartBeater.getScreen());
		Graphics g = Image.createImage(240, 320).getGraphics();
		StringBuffer drawn = new StringBuffer();
		int[] right = new int[1];
		TextRenderer plain = Theme.plainFont;
		// The real font is put back in finally, so later tests keep it even if an assertion fails.
		Theme.plainFont = Host.font(g, drawn, right);
		try {
			// 60 px wide less 3 px insets on each side hold 9 chars a line; the word wraps with
			// no char drawn twice.
			TextPanel label = new TextPanel(0, 0, 60, -1, "abcdefghijklmnopqrst");
			window.addComponent(label);
			label.paint(g);
			assertEquals("abcdefghijklmnopqrst", drawn.toString());
			// 57 = 3 + 9 × 6, the right edge of the last char on a full line, 3 px inside the 60
			// px box.
			assertEquals(57, right[0]);

			drawn.setLength(0);
			right[0] = 0;
			// Built with -1 sizes and placed by setters afterwards, at the same 60 px width, so
			// the same wrap applies.
			TextField field = new TextField(-1, -1, -1, -1);
			window.addComponent(field);
			field.setX(0);
			field.setY(0);
			field.setWidth(60);
			field.text = "abcdefghijklmnopqrst";
			field.paint(g);
			assertEquals("abcdefghijklmnopqrst", drawn.toString());
			assertEquals(57, right[0]);

			// A row with no room for a char beside its marker shows just the ellipsis.
			drawn.setLength(0);
			ListItem row = new ListItem(-1, -1, -1, -1, "Мужской");
			window.addComponent(row);
			row.setX(0);
			row.setY(0);
			// 10 px leaves no room for even one 6 px char beside the marker.
			row.setWidth(10);
			row.paint(g);
			assertEquals("...", drawn.toString());
		} finally {
			Theme.plainFont = plain;
		}
	}
}
