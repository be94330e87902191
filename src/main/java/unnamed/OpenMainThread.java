/*
 * Thread whose run shows the stats screen; its window argument is ignored.
 */
package unnamed;

import main.HeartBeater;

final class OpenMainThread extends Thread {

	OpenMainThread(HistoryWindow window) {
	}

@Override
	public final void run() {
		HeartBeater.setCurrentWindow(StatsScreen.getInstance());
	}
}
