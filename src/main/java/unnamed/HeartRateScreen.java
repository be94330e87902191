/*
 * A singleton screen that estimates heart rate from taps on a centred heart button, whose action
 * is an EngineThread; the menu's left item is a TaskThread. The static onBeat and resetPulse give
 * outside code access to the screen's beat count, start time and label. The first beat stamps the
 * start time, the next nine show a running rate, and later beats pass the rate to
 * PulseResultWindow. update and resetPulse both restart counting.
 */
package unnamed;

import main.HeartBeater;

public final class HeartRateScreen extends Panel2 {
	private static HeartRateScreen instance;
	private long startTime;
	private int beatCount;
	private TextButton pulseLabel;

	private void resetLabel() {
		this.pulseLabel.label = "Пульс: -";
		this.beatCount = 0;
	}

	private HeartRateScreen() {
		super(HeartBeater.getScreen());
		MenuView menu = new MenuView(0, -1, -1, -1);
		this.setListener(menu);
		menu.addRightItem(GameCanvas.mainMenuCommand);
		Job item = new Job("Заново");
		item.worker = new TaskThread(this);
		menu.addLeftItem(item);
		menu.layout();
		Panel bg = new Panel(0, -1, -1, canvas.getHeight() - menu.getHeight(), new FocusHandler());
		this.addComponent(bg);
		bg.visible = true;
		bg.setFocused(true);
		TextPanel instruction = new TextPanel(0, 0, -1, -1, "Нажимайте на эту кнопку с каждым ударом сердца.");
		bg.addChild(instruction);
		// The 120 by 40 button is centred by subtracting half its size from the canvas centre.
		this.pulseLabel = new TextButton(this.canvas.getWidth() / 2 - 60, this.canvas.getHeight() / 2 - 30, 120, 40, "Пульс: -");
		this.pulseLabel.focused = true;
		this.pulseLabel.setIconPath("/img/icons/heart_small.png");
		this.pulseLabel.setAction(new EngineThread(this));
		bg.addChild(this.pulseLabel);
		// Clearing beatCount here means the next tap is treated as the first and restarts timing.
		this.resetLabel();
	}

	public final void update() {
		this.resetLabel();
	}

	public static HeartRateScreen getInstance() {
		if (instance == null) {
			instance = new HeartRateScreen();
		}

		return instance;
	}

	static void resetPulse(HeartRateScreen hr) {
		hr.resetLabel();
	}

	// Records a beat; shows the running rate and hands the result on after ten beats.
	static void onBeat(HeartRateScreen hr) {
		if (hr.beatCount == 0) {
			hr.startTime = System.currentTimeMillis();
		} else if (hr.beatCount < 10) {
			// beatCount counts intervals since the first tap, not taps. For example, beatCount 4
			// with 3000 ms elapsed gives 60 × 4 / 3.0 = 80 beats per minute.
			hr.pulseLabel.label = new StringBuffer().append("Пульс: ").append(MathUtil.round(60.0D * hr.beatCount / ((System.currentTimeMillis() - hr.startTime) / 1000.0D))).toString();
			hr.canvas.repaint();
		} else {
			// Each further tap sends a fresh result, because the count grows until resetPulse or
			// update clears it.
			PulseResultWindow.getInstance().showPulse((int)MathUtil.round(60.0D * hr.beatCount / ((System.currentTimeMillis() - hr.startTime) / 1000.0D)));
		}

		++hr.beatCount;
	}
}
