package unnamed;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.HeartBeater;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test JVM the way MicroEmulator does, headless, and drives it with the
 * key codes the host sends.
 */
final class Host {
	/**
	 * Soft key codes as the host sends them. They have no game action, so tests send them with
	 * key(), not game().
	 */
	static final int LEFT_SOFT = -6;
	static final int RIGHT_SOFT = -7;

	private static boolean started;

	static synchronized void start() throws Exception {
		// The MIDlet starts once per JVM; later calls only wait for the main menu.
		if (!started) {
			started = true;
			// Runs from the system class loader, so tests share the MIDlet's statics, such as
			// Theme and Measurements.
			Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "main.HeartBeater"});
		}
		// Every call waits for the main menu, so each test has to end back on it.
		waitFor(MainMenu.class);
	}

	/** Waits until a window of the given class is current and the canvas is shown. */
	static Panel2 waitFor(Class window) throws InterruptedException {
		// 500 × 20 ms: up to 10 s.
		for (int i = 0; i < 500; i++) {
			// The screen is null until the MIDlet has started.
			Panel2 current = HeartBeater.getScreen() == null ? null : HeartBeater.getCurrentWindow();
			// The canvas must also be the shown Displayable, so a TextBox shown over it does not
			// count.
			if (window.isInstance(current) && HeartBeater.getCurrent() == HeartBeater.getScreen()) {
				return current;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + window.getName() + ", current " + HeartBeater.getCurrentWindow());
	}

	/** Waits, 20 s at most, until the window's texts hold the text, or no longer hold it. */
	static void awaitText(Panel2 window, String text, boolean shown) throws Exception {
		for (int i = 0; i < 4000; i++) {
			if (texts(window).contains(text) == shown) {
				return;
			}
			Thread.sleep(5);
		}
		throw new AssertionError((shown ? "no " : "still ") + text);
	}

	/**
	 * Runs an input event on the host's event thread, as MicroEmulator delivers input, so the
	 * repaints it asks for don't race the host's painting; waits, 20 s at most, until it is
	 * handled, and throws what the handler threw.
	 */
	static void onHostThread(final Runnable event) throws Exception {
		// null means not run yet, TRUE means it ran normally, and an exception means the handler
		// threw.
		final Object[] outcome = new Object[1];
		HeartBeater.getDisplay().callSerially(new Runnable() {
			public void run() {
				Object result = Boolean.TRUE;
				try {
					event.run();
				} catch (RuntimeException e) {
					result = e;
				}
				synchronized (outcome) {
					outcome[0] = result;
					outcome.notifyAll();
				}
			}
		});
		synchronized (outcome) {
			// 400 waits of up to 50 ms each, 20 s in all; the null check also covers early
			// wakeups.
			for (int i = 0; i < 400 && outcome[0] == null; i++) {
				outcome.wait(50);
			}
		}
		if (outcome[0] instanceof RuntimeException) {
			throw (RuntimeException) outcome[0];
		}
		if (outcome[0] == null) {
			throw new AssertionError("input not handled");
		}
	}

	static void key(final int keyCode) throws Exception {
		onHostThread(new Runnable() {
			public void run() {
				// Press and release in one event make a single tap.
				HeartBeater.getScreen().keyPressed(keyCode);
				HeartBeater.getScreen().keyReleased(keyCode);
			}
		});
	}

	/** Touches the screen at x, y, or lifts the finger there. */
	static void touch(final int x, final int y, final boolean lift) throws Exception {
		onHostThread(new Runnable() {
			public void run() {
				if (lift) {
					HeartBeater.getScreen().pointerReleased(x, y);
				} else {
					HeartBeater.getScreen().pointerPressed(x, y);
				}
			}
		});
	}

	static void game(int action) throws Exception {
		key(HeartBeater.getScreen().getKeyCode(action));
	}

	static void fire() throws Exception {
		game(Canvas.FIRE);
	}

	/** The texts of every widget and soft key of a window, in order. */
	static Vector texts(Object o) throws Exception {
		Vector out = new Vector();
		collect(o, out);
		return out;
	}

	private static void collect(Object o, Vector out) throws Exception {
		// The order of these names sets the order of the texts.
		String[] names = {"components", "children", "items", "leftItems", "rightItems", "listener", "label", "text", "name"};
		for (int i = 0; i < names.length; i++) {
			Object value = field(o, names[i]);
			if (value instanceof String) {
				out.addElement(value);
			} else if (value instanceof Vector) {
				Object[] items = ((Vector) value).toArray();
				for (int j = 0; j < items.length; j++) {
					collect(items[j], out);
				}
			} else if (value instanceof MenuView) {
				collect(value, out);
			}
		}
	}

	/**
	 * A font 6 px a char and 10 px high that adds each char drawn on mine to drawn, and keeps in
	 * right[0] the rightmost edge of those chars.
	 */
	static TextRenderer font(final Graphics mine, final StringBuffer drawn, final int[] right) {
		return new TextRenderer() {
			public void drawChar(Graphics g, char ch, int x, int y) {
				if (g == mine) {
					drawn.append(ch);
					// x + 6 is the right edge of a 6 px char.
					right[0] = Math.max(right[0], x + 6);
				}
			}

			public int charWidth(char ch) {
				return 6;
			}

			public int getHeight() {
				return 10;
			}
		};
	}

	static Object field(Object o, String name) throws Exception {
		// Walks up the superclasses, so inherited private fields are found too; null if no class
		// declares the name.
		for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}
}
