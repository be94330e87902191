/*
 * Singleton window showing heart-rate statistics in a panel above a menu with one back item.
 * update rebuilds the rows from Measurements each time it is called, so it must be called again
 * for new readings to appear.
 */
package unnamed;

import main.HeartBeater;
import main.Measurements;

final class StatsScreen extends Panel2 {

	private static StatsScreen instance;

	private Panel list;

	private StatsScreen() {
		super(HeartBeater.getScreen());

		MenuView mainMenu = new MenuView(0, -1, -1, -1);
		setListener(mainMenu);

		Job backJob = new Job("Назад");
		backJob.worker = new OpenHistoryThread(this);

		mainMenu.addLeftItem(backJob);
		
		mainMenu.layout();

		// The panel's height is the canvas height minus the menu height, which is why
		// mainMenu.layout() runs first.
		list = new Panel(0, 0, -1, canvas.getHeight() - mainMenu.getHeight(), new ItemListPainter());
		
		addComponent(list);
	}

	public void update() {
		list.removeAll();
		
		list.addChild(new TextPanel(0, -1, -1, -1, "Пульс:"));
		list.addChild(new TextPanel(0, -1, -1, -1, "минимальный " + Measurements.getMin()));
		list.addChild(new TextPanel(0, -1, -1, -1, "средний " + Measurements.getAverage()));
		list.addChild(new TextPanel(0, -1, -1, -1, "максимальный " + Measurements.getMax()));
		list.addChild(new TextPanel(0, -1, -1, -1, "Всего измерений: " + Measurements.getReadingCount()));
		// At least one reading is required here: with none, getReadings()[0] is out of bounds, and
		// getAverage above divides by zero.
		list.addChild(new TextPanel(0, -1, -1, -1, "Первое из них: " + HistoryWindow.formatEntry(Measurements.getReadings()[0])));
	}
	
	public static StatsScreen getInstance() {
		if (instance == null) {
			instance = new StatsScreen();
		}

		return instance;
	}
}
