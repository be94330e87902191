/*
 * Draws one row of a list inside a Panel2 window: a background, a border with an extra outer frame
 * when focused, a marker image chosen by the combed flag, and the text, cut with "..." when it
 * does not fit. Rows that share an ItemGroup act as a radio set, because setSelected(true) marks
 * this row combed and every other row of the group uncombed. The key and pointer handlers accept
 * every event without acting, and isSelected always reports false.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ListItem implements Widget {

	private int x;
	private int y;
	private int width;
	private int height;

	private int gapX;
	private int gapY;
	private int margin;

	private String text;

	public ItemGroup group;

	public int index;

	public boolean combed;
	private boolean active;
	private boolean focused;
	private boolean enabled;

	private Panel2 window;

	private Thread worker;
	private Thread ticker;
	private Thread listener;

	public ListItem(int x, int y, int width, int height, String text) {
		this.gapX = 1; this.gapY = 1; this.margin = 1;
		this.group = null;
		this.index = 0;
		this.combed = false; this.active = false; this.focused = false; this.enabled = true;
		this.window = null;
		this.worker = null;
		this.ticker = null;
		this.listener = null;


		// All four geometry fields start at -1, so until setX, setY and setWidth are called, paint
		// derives the width from the canvas and the height from the font.
		this.x = -1;
		this.y = -1;
		this.width = -1;
		this.height = -1;

		this.text = text;
	}

	public void paint(Graphics g) {
		boolean autoHeight = false;

		if (width < 0) {
			// A width of -1 reaches to the canvas's right edge, and other negative values shrink
			// that span. For example, a 240-pixel canvas with x 0 and width -10 gives 230. The
			// result is written back to width.
			width = (window.canvas.getWidth() - x) + (width == -1 ? 0 : width);
		}

		// Negative height is computed from the font before the fill and borders use it.
		if (height < 0) {
			autoHeight = true;
		}

		if (autoHeight) {
			// The height is the font height plus twice the three insets. With a 12-pixel font and
			// insets of 1 this is 12 + 6 = 18, and the value is stored for later paints.
			height = Theme.plainFont.getHeight() + ((margin + gapX + gapY) << 1);
		}

		g.setColor(Theme.staticBackground);
		g.fillRect(x, y, width, height);

		g.setColor(Theme.staticAccent);
		if (focused) {
			PaintUtil.drawBorder(
					g,
					x,
					y,
					width - margin,
					height - margin,

					Theme.selectedBorder,
					Theme.selectedBorderAlt
					);
		}

		PaintUtil.drawBorder(
				g,
				x + margin,
				y + margin,
				width - (margin << 1) - margin,
				height - (margin << 1) - margin,

				(focused ? Theme.selectedBorder : Theme.unselectedBorder),
				(focused ? Theme.selectedBorderAlt : Theme.unselectedBorderAlt)
				);

		g.setColor(Theme.staticAccentAlt);

		Image combo = (combed ? ImageCache.load("/img/combo/combed.png") : ImageCache.load("/img/combo/uncombed.png"));

		String cutText = "";

		// Text wider than the room beside the marker is cut so the marker, margins and "..." still
		// fit the row.
		if (Theme.plainFont.stringWidth(text) > width - combo.getWidth() - ((margin + gapX + gapY) << 1)) {
			// The room for visible characters is the row width minus the marker, both side insets
			// and the width of the ellipsis.
			int allowedWidth = width - combo.getWidth() - ((margin + gapX + gapY) << 1) - Theme.plainFont.stringWidth("...");
			int currentWidth = 0;

			int i = 0;

			for (; i < text.length(); i++) {
				char c = text.charAt(i);
				int cw = Theme.plainFont.charWidth(c);

				// The check runs before adding a char, so the loop may overrun allowedWidth by one
				// char; the substring below drops that one.
				if (currentWidth >= allowedWidth) {
					break;
				}

				currentWidth += cw;
			}

			// Math.max keeps the end index at 0 when the loop stops at the first character.
			cutText = text.substring(0, Math.max(i - 1, 0)) + "...";
		} else {
			cutText = text;
		}

		Theme.plainFont.setColor(Theme.staticForeground);
		Theme.plainFont.drawString(g, cutText, x + combo.getWidth() + margin + gapX + gapY, y + margin + gapX + gapY);

		// The marker is centred vertically in the row, and the text starts just past the marker's
		// width.
		g.drawImage(combo, x + margin + gapX + gapY, y + (height / 2) - (combo.getHeight() / 2), Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * @see unnamed.Widget#handleKeyPress(int)
	 */
	public boolean handleKeyPress(int keyCode) {

		return true;
	}

	/**
	 * @see unnamed.Widget#handleKeyRelease(int)
	 */
	public boolean handleKeyRelease(int keyCode) {

		return true;
	}

	/**
	 * @see unnamed.Widget#handleKeyHold(int)
	 */
	public boolean handleKeyHold(int keyCode) {

		return true;
	}

	public boolean pointerPressed(int x, int y) {

		return true;
	}

	public boolean pointerReleased(int x, int y) {

		return true;
	}

	public boolean pointerDragged(int x, int y) {

		return true;
	}

	public void setOwner(Panel2 owner) {
		this.window = owner;
	}


	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}


	public int getWidth() {
		return width;
	}

	/**
	 * @see unnamed.Widget#getHeight()
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @see unnamed.Widget#setX(int)
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * @see unnamed.Widget#setY(int)
	 */
	public void setY(int y) {
		this.y = y;
	}


	/**
	 * @see unnamed.Widget#setWidth(int)
	 */
	public void setWidth(int width) {
		this.width = width;
	}


	/**
	 * @see unnamed.Widget#isSelected()
	 */
	public boolean isSelected() {
		return false;
	}


	/**
	 * @see unnamed.Widget#setSelected(boolean)
	 */
	public void setSelected(boolean select) {
		// A false argument changes nothing that is drawn, so a row stays combed until another row
		// of its group is selected. With select true, group must be set, because the loop reads
		// group.items.
		this.active = false;

		if (select) {
			for (int i = 0; i < group.items.size(); i++) {
				ListItem li = (ListItem) group.items.elementAt(i);

				// ListItem does not override equals, so this is an identity test and only this
				// instance becomes combed.
				if (li.equals(this)) {
					li.combed = true;
				} else {
					li.combed = false;
				}
			}
		}
	}

	/**
	 * @see unnamed.Widget#isFocused()
	 */
	public boolean isFocused() {
		return focused;
	}

	/**
	 * @see unnamed.Widget#setFocused(boolean)
	 */
	public void setFocused(boolean focus) {
		this.focused = focus;
	}

	/**
	 * @see unnamed.Widget#isFocusable()
	 */
	public boolean isFocusable() {
		// Focusability follows enabled, which starts true and is never changed in this class.
		return enabled;
	}
}
