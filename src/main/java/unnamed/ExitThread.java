/*
 * Runs the application's exit routine on its own thread when started.
 */
package unnamed;

import main.HeartBeater;

final class ExitThread
extends Thread
{
	/**
	 * Calls {@link HeartBeater.exit}.
	 */
	public final void run()
	{
		HeartBeater.exit();
	}
}
