/*
 * A widget that shows one integer inside nested rectangular borders whose colours reflect focus
 * and selection. A key press that is neither a digit nor a game key stores that key code as the
 * value, and holding a key acts like pressing it. Pointer events are accepted without effect,
 * setOwner ignores its panel, and the box reports zero height and is not focusable.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class NumberBox implements Widget {
	private int x;
	private int y;
	private int width;
	private boolean selected;
	private boolean focused;
	private int value;

	public final void paint(Graphics graphics) {
		graphics.setColor(Theme.staticBackground);
		graphics.fillRect(this.x, this.y, this.width, 0);
		Theme.plainFont.setColor(Theme.staticForeground);
		Theme.plainFont.drawString(graphics, String.valueOf(this.value), this.x + 3, this.y + 3);
		graphics.setColor(Theme.staticAccent);
		if (this.focused) {
			// The outer border is drawn only while the box is focused.
			PaintUtil.drawBorder(graphics, this.x, this.y, this.width - 1, -1, Theme.selectedBorder, Theme.selectedBorderAlt);
		}

		int borderRight;
		int borderBottom;
		// The middle border takes the selected colours only when the box is focused but not
		// selected. A selected box gets the innermost border instead.
		if (!this.focused || this.selected) {
			borderRight = Theme.unselectedBorder;
			borderBottom = Theme.unselectedBorderAlt;
		} else {
			borderRight = Theme.selectedBorder;
			borderBottom = Theme.selectedBorderAlt;
		}

		PaintUtil.drawBorder(graphics, this.x + 1, this.y + 1, this.width - 3, -3, borderRight, borderBottom);
		graphics.setColor(Theme.staticAccentAlt);
		if (this.selected) {
			PaintUtil.drawBorder(graphics, this.x + 2, this.y + 2, this.width - 5, -5, Theme.selectedBorder, Theme.selectedBorderAlt);
		}

	}

	public final boolean handleKeyPress(int k) {
		if (!KeyActions.isDigit(k) && !KeyActions.isGameKey(k)) {
			// The raw key code itself is stored, not a digit value, and paint prints that number.
			this.value = k;
		}

		return true;
	}

	public final boolean handleKeyRelease(int n) {
		return true;
	}

	public final boolean handleKeyHold(int k) {
		this.handleKeyPress(k);
		return true;
	}

	/**
	 * A press only calls pointerReleased, which does nothing.
	 */
	public final boolean pointerPressed(int x, int y) {
		this.pointerReleased(x, y);
		return true;
	}

	public final boolean pointerReleased(int x, int y) {
		return true;
	}

	public final boolean pointerDragged(int x, int y) {
		return true;
	}

	public final void setOwner(Panel2 panel) {
	}

	public final int getX() {
		return this.x;
	}

	public final int getY() {
		return this.y;
	}

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return 0;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final void setWidth(int w) {
		this.width = w;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final void setSelected(boolean b) {
		this.selected = b;
	}

	public final boolean isFocused() {
		return this.focused;
	}

	public final void setFocused(boolean b) {
		this.focused = b;
	}

	public final boolean isFocusable() {
		return false;
	}
}
