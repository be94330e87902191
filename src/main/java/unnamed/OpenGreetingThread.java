/*
 * A thread whose run makes the singleton MenuScreen the current window, creating it on first use.
 */
package unnamed;

import main.HeartBeater;

final class OpenGreetingThread extends Thread {
	OpenGreetingThread(MainMenu mm) {
	}

	public final void run() {
		HeartBeater.setCurrentWindow(MenuScreen.getInstance());
	}
}
