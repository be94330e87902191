/*
 * Runs the application's minimize routine on its own thread when started.
 */
package unnamed;

import main.HeartBeater;

final class MinimizeThread
extends Thread
{
	/**
	 * Calls {@link HeartBeater.minimize}.
	 */
	public final void run()
	{
		HeartBeater.minimize();
	}
}
