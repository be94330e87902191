package unnamed;

final class ToggleThread extends Thread {
	private final Panel window;
	private final MainMenu owner;

	ToggleThread(MainMenu mm, Panel cp) {
		this.owner = mm;
		this.window = cp;
	}

	public final void run() {
		if (MainMenu.isMeasuring(this.owner)) {
			MainMenu.setMeasuring(this.owner, false);
			this.window.removeChild(MainMenu.getCopyrightLabel(this.owner));
			this.window.removeChild(MainMenu.getSiteButton(this.owner));
		} else {
			MainMenu.setMeasuring(this.owner, true);
			this.window.addChild(MainMenu.getCopyrightLabel(this.owner));
			this.window.addChild(MainMenu.getSiteButton(this.owner));
		}

	}
}
