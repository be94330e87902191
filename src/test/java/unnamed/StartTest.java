package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsMainMenuInTheDarkTheme() throws Exception {
		Host.start();

		Vector texts = Host.texts(Host.waitFor(MainMenu.class));
		assertEquals(Arrays.asList("Измерение пульса:", "Вручную", "Автоматически", " ", "Профиль", " ", "О программе",
				"Выход"), texts);
		assertFalse(texts.contains("Статистика"));
		assertEquals(0x1C1F24, Theme.staticBackground);
		assertEquals(0xE8E8E8, Theme.staticForeground);
		assertEquals(0x262A31, Theme.staticAccentMore);
		assertEquals(0xE74C3C, Theme.selectedGradientAccent);
		assertEquals(0x922B21, Theme.selectedBorderAlt);
		assertEquals(0x15171B, Theme.softBackgroundAlt);
	}
}
