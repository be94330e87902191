package unnamed;

import main.HeartBeater;

/**
 * Opens the history window when run.
 */
final class OpenHistoryThread extends Thread {
	OpenHistoryThread(MainMenu mm) {
	}

	public final void run() {
		HeartBeater.setCurrentWindow(HistoryWindow.getInstance());
	}
}
