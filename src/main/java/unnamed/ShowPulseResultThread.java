/*
 * Thread that reopens the result view for a stored pulse without saving it again.
 */
package unnamed;

final class ShowPulseResultThread extends Thread {

	private final int bpm;

	ShowPulseResultThread(HistoryWindow window, int pulse) {
		this.bpm = pulse;
	}

@Override
	public final void run() {
		PulseResultWindow.getInstance().showResult(this.bpm, false, false);
	}
}
