/*
 * Builds a singleton settings screen with a numeric age field and a two-option gender group. The
 * screen sits under a menu whose left item runs a ResumeThread and whose right item is the shared
 * main-menu command. update copies the stored age and gender from Measurements into the widgets,
 * and the static save writes them back. The fields only show current values after update has run.
 */
package unnamed;

import main.HeartBeater;
import main.Measurements;

public final class AgeGenderScreen extends Panel2 {
	private static AgeGenderScreen instance = null;
	private TextField ageField;
	private ItemGroup genderGroup;
	private ListItem maleOption;
	private ListItem femaleOption;

	private AgeGenderScreen() {
		super(HeartBeater.getScreen());
		MenuView menu = new MenuView(0, -1, -1, -1);
		this.setListener(menu);
		menu.addRightItem(GameCanvas.mainMenuCommand);
		Job save = new Job("Применить");
		save.worker = new ResumeThread(this);
		menu.addLeftItem(save);
		menu.layout();
		// The content panel takes the canvas height left over below the laid-out menu, so
		// menu.layout() must run first.
		Panel contentPanel = new Panel(0, -1, -1, canvas.getHeight() - menu.getHeight(), new ItemListPainter());
		this.addComponent(contentPanel);
		contentPanel.visible = true;
		contentPanel.setFocused(true);
		contentPanel.addChild(new TextPanel(-1, -1, -1, -1, "Возраст"));
		this.ageField = new TextField(-1, -1, -1, -1);
		this.ageField.title = "Возраст";
		this.ageField.constraints = javax.microedition.lcdui.TextField.NUMERIC;
		contentPanel.addChild(this.ageField);
		this.ageField.setFocused(true);
		this.genderGroup = new ItemGroup();
		contentPanel.addChild(new TextPanel(-1, -1, -1, -1, "Пол"));
		this.maleOption = new ListItem(-1, -1, -1, -1, "Мужской");
		// The group is filled with male first and then female. update and save pass its index
		// straight to and from Measurements, so the stored gender code depends on this order.
		this.genderGroup.addItem(this.maleOption);
		contentPanel.addChild(this.maleOption);
		this.femaleOption = new ListItem(-1, -1, -1, -1, "Женский");
		this.genderGroup.addItem(this.femaleOption);
		contentPanel.addChild(this.femaleOption);
	}

	public final void update() {
		this.ageField.text = String.valueOf(Measurements.getAge());
		this.genderGroup.selectIndex(Measurements.getGender());
	}

	public static AgeGenderScreen getInstance() {
		if (instance == null) {
			instance = new AgeGenderScreen();
		}

		return instance;
	}

	static void save(AgeGenderScreen screen) {
		// parseInt throws NumberFormatException when the field text is empty or not an integer.
		// The gender line is then not reached.
		Measurements.setAge(Integer.parseInt(screen.ageField.text));
		Measurements.setGender(screen.genderGroup.getSelectedIndex());
	}
}
