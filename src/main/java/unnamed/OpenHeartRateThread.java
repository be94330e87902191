/*
 * A thread whose run makes the singleton HeartRateScreen the current window, creating it on first
 * use.
 */
package unnamed;

import main.HeartBeater;

final class OpenHeartRateThread extends Thread {
	OpenHeartRateThread(MainMenu mm) {
	}

	public final void run() {
		HeartBeater.setCurrentWindow(HeartRateScreen.getInstance());
	}
}
