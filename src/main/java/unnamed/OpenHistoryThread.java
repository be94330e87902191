/*
 * Thread whose run makes the history window current; the constructor arguments are ignored.
 */
package unnamed;

import main.HeartBeater;

final class OpenHistoryThread extends Thread {

	OpenHistoryThread(StatsScreen screen) {
	}

	OpenHistoryThread(MainMenu mm) {
	}

@Override
	public final void run() {
		HeartBeater.setCurrentWindow(HistoryWindow.getInstance());
	}
}
