/*
 * Shows stored pulse readings as a scrollable list, rebuilt from the Measurements table each time
 * update runs. The single instance is made lazily by getInstance, and its menu leads to the stats
 * screen and the main menu. Choosing an entry runs a ShowPulseResultThread with that row's pulse,
 * which reopens the result view without saving the reading again.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

import main.HeartBeater;

public final class HistoryWindow extends Panel2 {

	private static HistoryWindow instance;
	private ScrollPanel content;

	private HistoryWindow() {
		super(HeartBeater.getScreen());
		MenuView menu = new MenuView(0, -1, -1, -1);
		setListener(menu);
		Job openStats = new Job("Общее");
		openStats.worker = new OpenMainThread(this);
		menu.addLeftItem(openStats);
		menu.addRightItem(GameCanvas.mainMenuCommand);
		menu.layout();
		content = new ScrollPanel(0, 0, -1, canvas.getHeight() - menu.getHeight());
		addComponent(content);
	}

	public final void update() {
		// With no readings the main menu becomes current, but the list below is still cleared and
		// rebuilt, and it ends up empty.
		if (main.Measurements.getReadingCount() == 0) {
			HeartBeater.setCurrentWindow(MainMenu.getInstance());
		}
		content.clearItems();
		Object[][] data = main.Measurements.getReadings();
		for (int i = 0; i < data.length; i++) {
			int pulse = ((Integer) data[i][1]).intValue();
			TaskHandle handle = new TaskHandle(formatEntry(data[i]));
			handle.worker = new ShowPulseResultThread(this, pulse);
			content.addItem(handle);
		}
	}

	/**
	 * Builds "day.month в HH:MM (pulse BPM)" from a [Date, Integer] row; month, hour and minute
	 * are zero-padded, the day is not. Calendar months count from 0, so MONTH < 9 covers months 1
	 * to 9. Example: 5 March, 14:07, pulse 72 gives "5.03 в 14:07 (72 BPM)".
	 */
	static String formatEntry(Object[] objects) {
		StringBuffer str = new StringBuffer();
		Date date = (Date) objects[0];
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int pulse = ((Integer) objects[1]).intValue();
		str.append(calendar.get(Calendar.DAY_OF_MONTH)).append(".").append(calendar.get(Calendar.MONTH) < 9 ? "0" : "").append(calendar.get(Calendar.MONTH) + 1);
		str.append(" в ").append(calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" : "");
		str.append(calendar.get(Calendar.HOUR_OF_DAY)).append(":");
		str.append(calendar.get(Calendar.MINUTE) < 10 ? "0" : "").append(calendar.get(Calendar.MINUTE));
		str.append(" (").append(pulse).append(" BPM)");

		return str.toString();
	}

	public static HistoryWindow getInstance() {
		if (instance == null) {
			instance = new HistoryWindow();
		}

		return instance;
	}
}
