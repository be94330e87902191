/*
 * Builds the application's start screen once and keeps it as a singleton. The constructor attaches
 * a menu bar with an exit command, then fills a scrolling list panel with a label and buttons.
 * Each button runs its own thread action on this menu. A statistics button is added only when
 * readings exist. The about label and site button are created but not added here; the static
 * accessors expose them, along with the about flag, to helper classes in this package.
 */
package unnamed;

import main.HeartBeater;
import main.Measurements;

public final class MainMenu
extends Panel2
{
	/**
	 * Created lazily by getInstance and reused afterwards, so the menu reflects the state at first
	 * construction, including the reading count.
	 */
	private static MainMenu instance = null;
	
	private boolean aboutShown;
	
	private TextPanel copyrightLabel;
	
	private TextButton siteButton;
	
	private MainMenu()
	{
		super(HeartBeater.getScreen());
		
		// Initialize the top menu.
		
		MenuView topMenuView = new MenuView(0, -1, -1, -1);
		// The menu view is registered as the listener before it is laid out and measured.
		setListener(topMenuView);
		topMenuView.addRightItem(GameCanvas.exitCommand);
		// Layout runs before the view's height is read below, where it is used to size the list
		// panel.
		topMenuView.layout();
		
		// Initialize one panel.
		
		Panel p;
		// The list panel takes the canvas height left over after the top menu.
		addComponent(p = new Panel(0, -1, -1,
				canvas.getHeight() - topMenuView.getHeight(), new ItemListPainter()));
		p.visible = true;
		p.setFocused(true);
		
			// Type select
		
		p.addChild(new TextPanel(-1, -1, -1, -1, "Измерение пульса:"));
		TextButton button = new TextButton(0, -1, -1, -1, "Вручную");
		button.focused = true;
		button.setIconPath("/img/icons/manual.png");
		button.setAction(new OpenGreetingThread(this));
		p.addChild(button);
		button = new TextButton(0, -1, -1, -1, "Автоматически");
		button.setIconPath("/img/icons/auto.png");
		button.setAction(new OpenHeartRateThread(this));
		p.addChild(button);
		p.addChild(new TextPanel(-1, -1, -1, -1, " "));
		
			// Other
		
		if (Measurements.getReadingCount() > 0)
		{
			button = new TextButton(0, -1, -1, -1, "Статистика");
			button.setIconPath("/img/icons/statistics.png");
			button.setAction(new OpenHistoryThread(this));
			p.addChild(button);
		}
		
		button = new TextButton(0, -1, -1, -1, "Профиль");
		button.setIconPath("/img/icons/profile.png");
		button.setAction(new OpenAgeGenderThread(this));
		p.addChild(button);
		
		p.addChild(new TextPanel(-1, -1, -1, -1, " "));
		button = new TextButton(0, -1, -1, -1, "О программе");
		button.setIconPath("/img/icons/about.png");
		// The toggle action gets both this menu and the list panel, so it can change what the
		// panel shows.
		button.setAction(new ToggleThread(this, p));
		p.addChild(button);
		
		// About panel
		
		copyrightLabel = new TextPanel(0, -1, -1, -1, "© Jane Roe, janeroe.example");
		
		siteButton = new TextButton(0, -1, -1, -1, "Перейти");
		siteButton.setIconPath("/img/icons/site.png");
		siteButton.setAction(new OpenUrlThread(this));
	}
	
	public static MainMenu getInstance()
	{
		if (instance == null)
			instance = new MainMenu();
		return instance;
	}

	/**
	 * @return whether the about lines are shown
	 */
	static boolean isAboutShown(MainMenu obj)
	{
		return obj.aboutShown;
	}

	/**
	 * @param aboutShown whether the about lines are shown
	 */
	static boolean setAboutShown(MainMenu obj, boolean aboutShown)
	{
		obj.aboutShown = aboutShown;
		return aboutShown;
	}

	/**
	 * @return the copyrightLabel
	 */
	static TextPanel getCopyrightLabel(MainMenu obj)
	{
		return obj.copyrightLabel;
	}

	/**
	 * @return the siteButton
	 */
	static TextButton getSiteButton(MainMenu obj)
	{
		return obj.siteButton;
	}
}
