package unnamed;

/**
 * Thread that runs {@link HeartRateScreen#onBeat} for its owner.
 */
final class EngineThread extends Thread {

	/*
	 * pointer to parent object
	 */
	private final HeartRateScreen owner;

	/**
	 * Creates the thread; it is not started here.
	 * 
	 * @param owner
	 *            the screen to run
	 */
	EngineThread(final HeartRateScreen owner) {

		this.owner = owner;

	}

	public final void run() {
		// The screen's beat logic runs on this thread, not on the UI thread.
		HeartRateScreen.onBeat(owner);
	}
}
