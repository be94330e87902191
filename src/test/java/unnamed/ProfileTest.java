/*
 * Edits the profile screen. The age field opens a system TextBox whose OK command is sent through
 * the MIDlet bridge, and the gender group is changed by key. The left soft key stores both and
 * returns to the main menu. A second pass with an empty age expects a NumberFormatException and
 * the old age kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import main.HeartBeater;
import main.Measurements;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ProfileTest {

	/**
	 * Fires the focused age field and waits up to 2000 × 10 ms for the TextBox to become current.
	 * It types the age and confirms with OK, then waits for the profile screen to come back.
	 */
	private static void typeAge(String age) throws Exception {
		Host.fire();
		for (int i = 0; i < 2000 && !(HeartBeater.getCurrent() instanceof TextBox); i++) {
			Thread.sleep(10);
		}
		TextBox box = (TextBox) HeartBeater.getCurrent();
		box.setString(age);
		// The command goes through the display access, so the MIDlet's own command listener
		// handles it as it would on a device.
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(new Command("OK", Command.OK, 5), box);
		Host.waitFor(AgeGenderScreen.class);
	}

	@Test
	public void profileShowsEditsAndStoresAgeAndGender() throws Exception {
		Measurements.setAge(42);
		Measurements.setGender(1);
		Host.start();
		Host.game(Canvas.DOWN);
		Host.game(Canvas.DOWN);
		Host.fire();
		AgeGenderScreen screen = (AgeGenderScreen) Host.waitFor(AgeGenderScreen.class);
		TextField age = (TextField) Host.field(screen, "ageField");
		ItemGroup gender = (ItemGroup) Host.field(screen, "genderGroup");
		assertEquals("42", age.text);
		assertEquals(1, gender.getSelectedIndex());

		typeAge("35");
		assertEquals("35", age.text);
		// Moving down to the other gender choice and firing it selects index 0.
		Host.game(Canvas.DOWN);
		Host.fire();
		assertEquals(0, gender.getSelectedIndex());
		Host.key(Host.LEFT_SOFT);
		Host.waitFor(MainMenu.class);
		assertEquals(35, Measurements.getAge());
		assertEquals(0, Measurements.getGender());

		// An empty age is refused by parseInt, and nothing is stored.
		Host.fire();
		Host.waitFor(AgeGenderScreen.class);
		// UP puts focus back on the age field before typing.
		Host.game(Canvas.UP);
		typeAge("");
		try {
			Host.key(Host.LEFT_SOFT);
			fail("an empty age was stored");
		} catch (NumberFormatException e) {
			assertTrue(HeartBeater.getCurrentWindow() instanceof AgeGenderScreen);
		}
		assertEquals(35, Measurements.getAge());
	}
}
