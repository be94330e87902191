/*
 * Displays one pulse value with a heart icon, a comparison against stored readings, and a load
 * percentage measured against an age- and gender-based maximum. The single instance is made
 * lazily. Each showResult call clears and refills the panel and makes this the current window. New
 * measurements arrive through showPulse, which also saves them, while history entries call
 * showResult without saving.
 */
package unnamed;

import java.util.Date;

import main.HeartBeater;

public final class PulseResultWindow extends Panel2 {

	private static PulseResultWindow instance;
	
	private Panel content;
	private Job backButton;

	private PulseResultWindow() {
		super(HeartBeater.getScreen());
		MenuView menu = new MenuView(0, -1, -1, -1);
		setListener(menu);
		backButton = new Job("Назад");
		menu.addRightItem(backButton);
		menu.layout();
		content = new Panel(0, 0, -1, canvas.getHeight() - menu.getHeight(), new ItemListPainter());
		addComponent(content);
	}
	
	public final void showResult(int pulse, boolean save, boolean isCurrent) {
		// For a fresh measurement the back button leads to the main menu; for a reading opened
		// from history it returns to the previous screen.
		if(isCurrent) {
			backButton.worker = GameCanvas.mainMenuCommand.worker;
		} else {
			backButton.worker = GameCanvas.previousCommand.worker;
		}
		content.removeAll();
		HeartBeater.setCurrentWindow(this);
		ImageSprite icon = new ImageSprite(0, 0, "/img/icons/heart.png");
		icon.setX(canvas.getWidth() / 2 - icon.image.getWidth() / 2);
		content.addChild(icon);
		content.addChild(new TextPanel(0, -1, -1, -1, "Пульс: " + pulse));
		// Min, average and max are read before the save at the end, so a new reading is compared
		// only with earlier ones.
		if(main.Measurements.getReadingCount() > 0) {
			int lastMin = main.Measurements.getMin();
			int lastMax = main.Measurements.getMax();
			int lastAverage = main.Measurements.getAverage();
			String diffWithMinStr = pulse > lastMin ? "выше минимального" : (pulse < lastMin ? "ниже минимального" : "равно минимальному");
			String diffWithAverageStr = pulse > lastAverage ? "выше среднего" : (pulse < lastAverage ? "ниже среднего" : "равно среднему");
			String diffWithMaxStr = pulse > lastMax ? "выше максимального" : (pulse < lastMax ? "ниже максимального" : "равно максимальному");
			content.addChild(new TextPanel(0, -1, -1, -1, "По сравнению с прошлыми измерениями это:"));
			content.addChild(new TextPanel(0, -1, -1, -1, "-" + diffWithMinStr));
			content.addChild(new TextPanel(0, -1, -1, -1, "-" + diffWithAverageStr));
			content.addChild(new TextPanel(0, -1, -1, -1, "-" + diffWithMaxStr));
		}
		// Estimated maximum heart rate, formula depends on gender and age
		double maxPulse = main.Measurements.getGender() == 0
				? (191.5 - 0.007 * main.Measurements.getAge())
				: (206 - 0.88 * main.Measurements.getAge());
		// pulse * 100 is an int divided by the double maximum. Example: gender 1 and age 30 give
		// 206 - 26.4 = 179.6, so pulse 90 gives about 50.1 before rounding. A pulse above the
		// maximum yields more than 100.
		int loadPercent = (int) MathUtil.round(pulse * 100 / maxPulse);
		content.addChild(new TextPanel(0, -1, -1, -1, "Нагрузка: " + loadPercent + "% от максимальной"));
		ProgressBar loadBar = new ProgressBar(this, 0, -1, -1, -1);
		loadBar.label = loadPercent + "%";
		loadBar.parent.canvas.repaint();
		// The bar's maximum is the rounded maximum pulse and its value is the raw pulse, so the
		// bar and the percentage share one scale.
		loadBar.maximum = (int) MathUtil.round(maxPulse);
		loadBar.parent.canvas.repaint();
		loadBar.setValue(pulse);
		content.addChild(loadBar);
		if(save) {
			main.Measurements.addReading(new Date(), pulse);
		}
	}
	
	public final void showPulse(int pulse) {
		showResult(pulse, true, true);
	}
	
	public static PulseResultWindow getInstance() {
		if (instance == null) {
			instance = new PulseResultWindow();
		}

		return instance;
	}
}
