package unnamed;

import main.HeartBeater;

/**
 * Updates the current screen from a separate thread.
 */
final class RefreshThread
extends Thread
{
	/**
	 * Calls {@link HeartBeater.getScreen().update}.
	 */
	public final void run()
	{
		HeartBeater.getScreen().returnToPrevious();
	}
}
