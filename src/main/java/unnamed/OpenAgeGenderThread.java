/*
 * A thread whose run makes the singleton AgeGenderScreen the current window, creating it on first
 * use.
 */
package unnamed;

import main.HeartBeater;

final class OpenAgeGenderThread extends Thread {
	OpenAgeGenderThread(MainMenu mm) {
	}

	public final void run() {
		HeartBeater.setCurrentWindow(AgeGenderScreen.getInstance());
	}
}
