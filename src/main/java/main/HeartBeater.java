/*
 * Runs the application as a MIDlet. startApp loads the saved measurements and the dark theme,
 * shows one GameCanvas and opens the main menu. The MIDlet, its Display and the canvas are kept in
 * static fields so other classes can reach them through static accessors. Windows are switched by
 * handing a Panel2 to the canvas, and exit saves the measurements before the MIDlet is destroyed.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;
import unnamed.MainMenu;
import unnamed.Panel2;
import unnamed.Platform;
import unnamed.Theme;

public class HeartBeater extends MIDlet {
	private static HeartBeater instance;
	private static Display display;

	private static GameCanvas screen;

	public void startApp() {
		instance = this;

		display = Display.getDisplay(this);

		Measurements.load();

		Theme.loadTheme("/themes/dark.xml");

		screen = new GameCanvas();

		display.setCurrent(screen);

		Platform.setMidlet(this);
		Platform.detectPlatform();

		HeartBeater.setCurrentWindow(MainMenu.getInstance());
	}

	public static HeartBeater getInstance() {
		return instance;
	}

	public static Display getDisplay() {
		return display;
	}

	public static GameCanvas getScreen() {
		return screen;
	}

	public static void setCurrent(Displayable current) {
		display.setCurrent(current);
	}

	public static Displayable getCurrent() {
		return display.getCurrent();
	}

	/**
	 * The canvas is put back on the display first, because after minimize or setCurrent with
	 * another Displayable the window change would not be seen.
	 */
	public static void setCurrentWindow(Panel2 window) {
		if (!screen.isShown()) {
			display.setCurrent(screen);
		}


		screen.setCurrentScreen(window);
	}

	public static Panel2 getCurrentWindow() {
		return screen.getCurrentScreen();
	}

	public static void minimize() {
		// In MIDP a null Displayable asks to send the application to the background without
		// changing what is shown.
		display.setCurrent(null);
	}

	public void pauseApp() {
	}

	public static void exit() {
		Measurements.save();

		instance.notifyDestroyed();
	}

	public void destroyApp(boolean cond) {
		exit();
	}
}
