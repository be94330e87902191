/*
 * Thread whose run makes the main menu singleton the current window.
 */
package unnamed;

import main.HeartBeater;

final class OpenMainMenuThread extends Thread {

@Override
	public final void run() {
		HeartBeater.setCurrentWindow(MainMenu.getInstance());
	}
}
