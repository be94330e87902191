package unnamed;

import main.HeartBeater;

/**
 * Returns to the previous screen from a separate thread.
 */
final class RefreshThread
extends Thread
{
	/**
	 * Calls {@link GameCanvas#returnToPrevious}.
	 */
	public final void run()
	{
		HeartBeater.getScreen().returnToPrevious();
	}
}
