package unnamed;

final class ToggleThread extends Thread {
	private final Panel window;
	private final MainMenu owner;

	ToggleThread(MainMenu owner, Panel window) {
		this.owner = owner;
		this.window = window;
	}

	public final void run() {
		if (MainMenu.isAboutShown(this.owner)) {
			MainMenu.setAboutShown(this.owner, false);
			this.window.removeChild(MainMenu.getCopyrightLabel(this.owner));
			this.window.removeChild(MainMenu.getSiteButton(this.owner));
		} else {
			MainMenu.setAboutShown(this.owner, true);
			this.window.addChild(MainMenu.getCopyrightLabel(this.owner));
			this.window.addChild(MainMenu.getSiteButton(this.owner));
		}

	}
}
