/*
 * A thread that asks the MIDlet to pass a fixed web address to the platform. It prints the stack
 * trace when the platform has no handler for it.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.HeartBeater;

final class OpenUrlThread extends Thread {
	OpenUrlThread(MainMenu mm) {
	}

	public final void run() {
		try {
			HeartBeater.getInstance().platformRequest("http://heartbeater.example/?HeartBeater");
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}

	}
}
