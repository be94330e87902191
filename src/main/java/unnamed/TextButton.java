/*
 * Draws a push button made of a background, a focus-dependent border, a gradient fill, an optional
 * icon beside or above the label, and the label shortened with "..." when it is too wide. A
 * negative width or height is resolved on the first paint from the owner's canvas, the font and
 * the icon, so setOwner must come before paint. The input handlers do nothing. The button reacts
 * only through setSelected(true), which runs the action given to setAction, and it is focusable
 * only while enabled.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextButton implements Widget {
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	private int innerGap = 1;
	private int textGap = 1;
	private int borderWidth = 1;

	public String label;
	private boolean hovered = false;
	private boolean pressed = false;
	public boolean focused = false;
	public boolean enabled = true;
	private Image icon;
	private boolean dirty = false;
	public boolean iconAbove = false;
	public TextRenderer font = Theme.plainFont;

	private Panel2 host = null;
	private Thread runThread = null;
	private Thread idleThread = null;
	private Thread action = null;

	public TextButton(int x, int y, int width, int height, String label) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.label = label;
	}

	public final void paint(Graphics g) {
		// -1 fills to the canvas's right edge, and any other negative n also takes off |n|.
		// Example: canvas 240, x=10: -1 gives 230 and -20 gives 210. Once resolved, the width
		// stays fixed.
		if (this.width < 0)
			this.width = host.canvas.getWidth() - this.x
					+ (this.width == -1 ? 0 : this.width);
		// Font height plus 6 px of insets, e.g. 14 gives 20. An icon above adds its height (16
		// gives 36), and a side icon sets a floor of its height + 4 (24 gives 28). Both branches
		// read the icon, so it has to be set.
		if (this.height < 0) {
			this.height = font.getHeight()
					+ ((borderWidth + innerGap + textGap) << 1);
			if (iconAbove)
				this.height += icon.getHeight();
			else if (this.height < (icon.getHeight() + 4))
				this.height = icon.getHeight() + 4;
		}

		// Paint the background
		g.setColor(Theme.staticBackground);
		g.fillRect(this.x, this.y, this.width, this.height);

		// Draw border (if focused show alternate border)
		g.setColor(Theme.staticAccent);
		// The outer border is drawn only while focused, so inside this block the ternaries pick
		// the selected colours; the inner border below is drawn in every state.
		if (this.focused) {
			int border = focused ? Theme.selectedBorder : Theme.unselectedBorder;
			int borderAlt = focused ? Theme.selectedBorderAlt
					: Theme.unselectedBorderAlt;
			PaintUtil.drawBorder(g, this.x,
					this.y, this.width - this.borderWidth,
					this.height - this.borderWidth, border, borderAlt);
		}
		PaintUtil.drawBorder(g, this.x + borderWidth, this.y
				+ borderWidth, this.width - (borderWidth << 1)
				- borderWidth, this.height - (borderWidth << 1)
				- borderWidth, focused ? Theme.selectedBorder
				: Theme.unselectedBorder,
				focused ? Theme.selectedBorderAlt : Theme.unselectedBorderAlt);

		// Fill backgound
		g.setColor(Theme.staticAccentAlt);
		PaintUtil.drawGradient(g, this.x + borderWidth + innerGap,
				this.y + borderWidth + innerGap, this.width
						- ((borderWidth + innerGap) << 1) - this.textGap,
				this.height - ((borderWidth + innerGap) << 1),
				Theme.softBackground, Theme.softBackgroundAlt);

		// Total gap between the outer edge and the content
		int textImageGap = borderWidth + innerGap + textGap;

		// Icon is above so calc. extra ajustment to get x start point of icon.
		int iconOffsetX = (iconAbove ? (width - (textImageGap << 1)) / 2
				- icon.getWidth() / 2 : 0);

		// If icon on top adjust text below
		int textOffsetY = iconAbove ? icon.getHeight() : 0;

		// Adjust text in case it is longer than the control
		// The ...s padding means even bigger adjustment
		String shown = label;
		if (font.stringWidth(shown) >= width) {
			// Get the width that the text must fall in ( the gap between the
			// image and the
			// border )
			int room = width - icon.getWidth()
					- ((borderWidth + innerGap + textGap) << 1);

			// Substract the width of the "..." substring (+ padding) that will
			// be used for
			// the text
			room -= font.stringWidth("...");
			// Chars are measured from index 2 until their total reaches room, then i-2 chars are
			// kept. Example: room 10 and every char 6 px wide: 6, then 12, so the loop stops at
			// i=4 and "Settings" becomes "Se...".
			int i = 2;
			int used = 0;
			while (i < shown.length() && used < room) {
				used += font.charWidth(shown.charAt(i));
				i++;
			}
			shown = new StringBuffer().append(shown.substring(0, i - 2)).append("...")
					.toString();
		}

		// Paint image and text of button
		// Paint the image if any
		if (this.icon != null)
			g.drawImage(icon, this.x
					+ iconOffsetX
					+ (borderWidth + innerGap + textGap),
					this.y
							+ (iconAbove ? borderWidth + innerGap + textGap
									: this.height / 2 - this.icon.getHeight()
											/ 2), Graphics.LEFT | Graphics.TOP);
		font.setColor(Theme.staticForeground);
		// With the icon beside, the text starts after the icon's width; with the icon above, the
		// text is centred in the content width and moved down by the icon height.
		font.drawString(
				g,
				shown,
				this.x
						+ (icon != null ? (!iconAbove ? icon.getWidth() : 0)
								: 0)
						+ (borderWidth + innerGap + textGap)
						+ (iconAbove ? (width - (textImageGap << 1)) / 2
								- font.stringWidth(shown) / 2 : 0), this.y
						+ (borderWidth + innerGap + textGap) + textOffsetY
		);
	}

	/**
	 * These handlers ignore their arguments, change no state and report true.
	 */
	public final boolean handleKeyPress(int keyCode) {
		return true;
	}

	public final boolean handleKeyRelease(int keyCode) {
		return true;
	}

	public final boolean handleKeyHold(int keyCode) {
		return true;
	}

	public final boolean pointerPressed(int x, int y) {
		return true;
	}

	public final boolean pointerReleased(int x, int y) {
		return true;
	}

	public final boolean pointerDragged(int x, int y) {
		return true;
	}

	public final void setOwner(Panel2 host) {
		this.host = host;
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
		return this.height;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final boolean isSelected() {
		return false;
	}

	public final void setSelected(boolean selected) {
		// run() is called directly, so the action runs on the caller's thread; setSelected(false)
		// does nothing, and isSelected always reports false.
		if (selected && this.action != null) {
			this.action.run();
		}
	}

	public final boolean isFocused() {
		return this.focused;
	}

	public final void setFocused(boolean focused) {
		this.focused = focused;
	}

	public final boolean isFocusable() {
		return enabled;
	}

	public final void setIconPath(String iconPath) {
		this.icon = ImageCache.load(iconPath);
	}

	public final void setAction(Thread action) {
		this.action = action;
	}

}
