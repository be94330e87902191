/*
 * Checks the first screen after start: the main menu's texts in order, the dark theme's colours,
 * and that loading a missing theme leaves the colours unchanged. It also checks that a touch acts
 * only when the finger lifts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.HeartBeater;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsMainMenuInTheDarkTheme() throws Exception {
		Host.start();

		Vector texts = Host.texts(Host.waitFor(MainMenu.class));
		// Host.texts gathers headers, blank spacers, entries and soft keys in widget order.
		assertEquals(Arrays.asList("Измерение пульса:", "Вручную", "Автоматически", " ", "Профиль", " ", "О программе",
				"Выход"), texts);
		assertFalse(texts.contains("Статистика"));
		assertEquals(0x1C1F24, Theme.staticBackground);
		assertEquals(0xE8E8E8, Theme.staticForeground);
		assertEquals(0x262A31, Theme.staticAccentMore);
		assertEquals(0xE74C3C, Theme.selectedGradientAccent);
		assertEquals(0x922B21, Theme.selectedBorderAlt);
		assertEquals(0x15171B, Theme.softBackgroundAlt);

		// A theme that is not there leaves the colours as they are.
		Theme.loadTheme("/themes/missing.xml");
		assertEquals(0x1C1F24, Theme.staticBackground);
	}

	@Test
	public void aTapActsWhenTheFingerLifts() throws Exception {
		Host.start();
		GameCanvas screen = HeartBeater.getScreen();
		Panel2 menu = Host.waitFor(MainMenu.class);
		// One paint places the menu's widgets, so their centres can be computed.
		menu.paint(Image.createImage(screen.getWidth(), screen.getHeight()).getGraphics());
		// The first component is a panel whose child 0 is the header text and child 1 the manual
		// measurement entry.
		Widget manual = (Widget) ((Panel) ((Vector) Host.field(menu, "components")).elementAt(0)).children.elementAt(1);
		int x = manual.getX() + manual.getWidth() / 2;
		int y = manual.getY() + manual.getHeight() / 2;

		Host.touch(x, y, false);
		// A press alone must not act, so the menu stays current.
		assertSame(menu, HeartBeater.getCurrentWindow());
		Host.touch(x, y, true);
		Host.waitFor(MenuScreen.class);
		// The right half of the bottom bar: "Назад".
		Host.touch(screen.getWidth() - 5, screen.getHeight() - 2, false);
		Host.touch(screen.getWidth() - 5, screen.getHeight() - 2, true);
		Host.waitFor(MainMenu.class);
	}
}
