package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A scrollable list of selectable {@link Job} entries.
 */
public final class MenuList implements Widget {

	/**
	 * Stores the X coordinate of the component.
	 */
	public int left;

	/**
	 * Stores the Y coordinate of the component.
	 * 
	 * -1 lets the list shrink to its entries and align to the bottom.
	 */
	private int top;

	/**
	 * Stores the width of the menu.
	 * 
	 * A negative width is taken relative to the right edge of the canvas.
	 */
	private int width;

	/**
	 * Stores the height of the menu.
	 * 
	 * A negative height is taken relative to the bottom edge of the canvas.
	 */
	private int height;

	/**
	 * The spacing between the inner border and the selection border.
	 */
	public int padding = 1;

	/**
	 * The spacing inside the component, between the text and the borders.
	 */
	private int margin = 1;

	/**
	 * The thickness of the component border.
	 */
	public int border = 1;

	/**
	 * This is the width of the scrollbar.
	 */
	private int scrollBarWidth = 5;

	/**
	 * This defines if the selection will wrap around after reaching the last
	 * item in the list.
	 */
	private boolean wrapAround = true;

	/**
	 * This list stores the menu entries.
	 */
	public Vector items = new Vector();

	/**
	 * The index of the selected entry.
	 */
	public int selectedIndex = 0;

	/**
	 * The index of the first shown entry.
	 */
	private int scrollOffset = 0;

	/**
	 * The number of currently shown menu items.
	 */
	private int visibleCount = 0;

	/**
	 * Stores if the component currently has the focus.
	 */
	private boolean _focused = false;

	/**
	 * Stores if the component is currently selected.
	 */
	private boolean _selected = false;

	/**
	 * Stores if the menu item can be focused at all.
	 */
	private boolean _focusable = false;

	private Panel2 panel = null;

	/**
	 * Creates a new scrollable and selectable menu component.
	 * 
	 * Add items with {@link #addItem(Job)}.
	 * 
	 * @param left
	 *            X coordinate where the menu should be placed
	 * @param top
	 *            Y coordinate (not used, the menu starts at -1)
	 * @param width
	 *            requested width of the menu
	 * @param height
	 *            requested height of the menu
	 */
	public MenuList(int left, int top, int width, int height) {
		
		try {
			this.left = left;
			// top is always reset to -1 so the first paint can shrink the list and move it to the
			// bottom.
			this.top = -1;
			this.width = width;
			this.height = height;
		}
		catch (Exception ex) {
		}
	}

	public final void paint(Graphics g) {
		
		
		int k = 0;

		// k records that the -1 state was seen; top is set to 0 first so the height below is
		// worked out from the top of the canvas.
		if (top == -1) {
			k = 1;
			top = 0;
		}

		// -1 stretches the width to the right edge; other negatives also inset it.
		if (width < 0)
			width = panel.canvas.getWidth() - left
					+ (width == -1 ? 0 : width);

		if (height < 0)
			height = panel.canvas.getHeight() - top
					+ (height == -1 ? 0 : height);

		// Rows that fit after both border, padding and margin insets and the extra border line.
		// For example, height 100 with 1/1/1 and a 12 px font gives (100 - 6 - 1) / 12 = 7.
		this.visibleCount = (height - (this.border + this.padding + this.margin << 1) - this.border)
				/ Theme.plainFont.getHeight();

		// if more entries would fit than there are...
		if (this.visibleCount > items.size()) {

			this.visibleCount = items.size();

			// ... shrink the menu to its entries and keep the bottom edge
			if (k != 0) {
				
				// The height for the visible rows plus the same chrome used in visibleCount, so
				// the bottom edge stays where it was.
				final int new_height = this.visibleCount * Theme.plainFont.getHeight()
						+ (this.border + this.padding + this.margin << 1)
						+ this.border;

				// top moves down by the height that was removed, so the list stays aligned to the
				// bottom.
				this.top += this.height - new_height;
				this.height = new_height;
			}
		}

		
		g.setColor(Theme.staticBackground);
		g.fillRect(left, top, this.width, this.height);

		g.setColor(Theme.staticAccent);
		
		if (isFocused())
			PaintUtil.drawBorder(
					g,
					this.left,
					this.top,
					width - this.border,
					height - this.border,
					isFocused() ? Theme.selectedBorder
							: Theme.unselectedBorder,
					isFocused() ? Theme.selectedBorderAlt
							: Theme.unselectedBorderAlt);

		PaintUtil.drawBorder(
				g,
				this.left + this.border,
				this.top + this.border,
				width - (this.border << 1)
						- this.border,
				height - (this.border << 1)
						- this.border,
				isFocused() ? (isSelected() ? Theme.unselectedBorder
						: Theme.selectedBorder) : Theme.unselectedBorder,
				isFocused() ? (isSelected() ? Theme.unselectedBorderAlt
						: Theme.selectedBorderAlt) : Theme.unselectedBorderAlt);

		
		g.setColor(Theme.staticAccentAlt);
		if (isSelected())
			PaintUtil.drawBorder(g, this.left + this.border + this.padding,
					this.top + this.border + this.padding, width
							- (this.border + this.padding << 1)
							- this.border, height
							- (this.border + this.padding << 1)
							- this.border, Theme.selectedBorder,
							Theme.selectedBorderAlt);

		// Rows are clipped to the area inside the padding; the clip is reset to the full canvas at
		// the end.
		g.setClip(
				this.left + this.border + this.padding,
				this.top + this.border + this.padding,
				width - (this.border + this.padding << 1)
						- this.border,
				height - (this.border + this.padding << 1)
						- this.border);

		// keep the selected entry inside the shown range
		if (selectedIndex - scrollOffset <= 0) {
			// This covers selectedIndex at or above the first shown row, which also scrolls up.
			scrollOffset = selectedIndex;
		}
		
		else if (visibleCount <= selectedIndex - scrollOffset) {
			// The selection becomes the last visible row.
			scrollOffset = selectedIndex - (visibleCount - 1);
		}

		/*
		 * paint the current view of the menu items
		 */

		Job c;

		Image img;
		for (int i = 0; i < visibleCount; ++i) {
			
			c = (Job) items.elementAt(i + scrollOffset);

			// Each Job keeps its painted row rectangle in x/y/width/height; the pointer
			// handlers hit-test against these values from the last paint.
			c.x = this.left + this.border + this.padding + this.margin;
			c.y = this.top + this.border + this.padding + this.margin
					+ (i * Theme.plainFont.getHeight());
			c.width = width
					- (this.border + this.padding + this.margin << 1)
					- this.scrollBarWidth - this.margin;
			c.height = Theme.plainFont.getHeight();

			if ((i + scrollOffset) == selectedIndex) {
				PaintUtil.drawSplitGradient(g, c.x, c.y, c.width
						- this.margin, c.height, Theme.selectedGradientStart,
						Theme.selectedGradientEnd, Theme.selectedGradientMid,
						Theme.selectedGradientAccent, Theme.gradientSplit);

				
				g.setColor(Theme.staticForeground);
			}

			if (!(c.subJobs.isEmpty())) {
				img = ImageCache.load ("/img/popup/submenu.png");
				g.drawImage(img, c.x + c.width - img.getWidth(),
						c.y + (c.height / 2) - (img.getHeight() / 2),
						Graphics.LEFT | Graphics.TOP);
			}

			int space = 0;
			// load(null) always returns the 1x1 placeholder, so space is always 1.
			if((img = ImageCache.load(null)) != null) { 
				space = img.getWidth();
				g.drawImage(img, c.x, c.y,
						Graphics.LEFT | Graphics.TOP);
			}

			
			Theme.plainFont.setColor(Theme.staticForeground);
			Theme.plainFont.drawString(g, c.name, c.x + space, c.y);

		}

		
		// scrollbar
		k = this.border + this.padding + this.margin;
		
		g.setColor(Theme.staticAccentMore);
		g.fillRect(this.left + width - this.scrollBarWidth - k, this.top + k,
				this.scrollBarWidth, height - (k << 1));
		
		// Thumb position and length are scaled by scrollOffset and visibleCount over items.size();
		// an empty list has no thumb.
		if (!items.isEmpty())
			PaintUtil.drawVerticalGradient(
				g,
				this.left + width - this.scrollBarWidth - k,
				this.top
						+ k
						+ (scrollOffset * (height - (k << 1)))
						/ items.size(),
				this.scrollBarWidth,
				((height - (k << 1)) * visibleCount)
						/ items.size() - this.margin, Theme.selectedGradientStart, Theme.selectedGradientAccent);

		// The clip is reset so that later widgets paint outside this list.
		g.setClip(0, 0, panel.canvas.getWidth(), panel.canvas.getHeight());

		

	}

	public final boolean handleKeyPress(int keyCode) {

		/*
		 * move the selection or run the selected entry
		 */
		if (KeyActions.isUp(keyCode)) {

			setSelectedIndex(this.selectedIndex - 1);

			// After a step past either end, the selection wraps to the other end; with wrapAround
			// off the index can leave the list range.
			if (wrapAround) {
				if (this.selectedIndex < 0)
					setSelectedIndex(items.size() - 1);
			}

			panel.canvas.repaint();
		} else if (KeyActions.isDown(keyCode)) {

			setSelectedIndex(this.selectedIndex + 1);

			if (wrapAround) {
				if (this.selectedIndex >= items.size())
					setSelectedIndex(0);
			}

			panel.canvas.repaint();
		}

		else if (KeyActions.isFire(keyCode)) {

			runSelected();
			
			panel.canvas.repaint();

		}

		return true;

	}
	
	public final boolean handleKeyRelease(int keyCode) {
		
		return true;
		
	}
	
	public final boolean handleKeyHold(int keyCode) {
		
		// A held key repeats the press, so holding a direction keeps scrolling.
		handleKeyPress(keyCode);
		
		return true;
		
	}

	public final boolean pointerPressed(int px, int py) {

		for (int i = 0; i < this.visibleCount; ++i) {

			Job c = (Job) items.elementAt(i + scrollOffset);

			if (c.x < px && c.y < py && c.width + c.x > px
					&& c.height + c.y > py) {

				// d is the distance from the row that was hit to the selection; the scroll is
				// shifted against it while the selection itself stays unchanged.
				int d = (i + scrollOffset) - this.selectedIndex;

				if (d < 0) {
					scrollOffset -= d;
					if (scrollOffset + this.visibleCount >= items.size())
						scrollOffset = items.size() - this.visibleCount;
				} else if (d > 0) {
					scrollOffset -= d;
					if (scrollOffset < 0)
						scrollOffset = 0;
				}
				
				panel.canvas.repaint();

				// false tells Panel2 the event was consumed and stops it from going on to lower
				// components.
				return false;

			}
		}
		return true;
	}
	
	public final boolean pointerReleased(int px, int py) {
		
		for (int i = 0; i < this.visibleCount; ++i) {

			Job c = (Job) items.elementAt(i + scrollOffset);

			if (c.x < px && c.y < py && c.width + c.x > px
					&& c.height + c.y > py) {

				setSelectedIndex(i + scrollOffset);
				panel.canvas.repaint();

				return false;

			}
		}
		return true;
		
	}
	

	public final boolean pointerDragged(int px, int py) {
		
		for (int i = 0; i < this.visibleCount; ++i) {

			Job c = (Job) items.elementAt(i + scrollOffset);

			if (c.x < px && c.y < py && c.width + c.x > px
					&& c.height + c.y > py) {

				final int d = (i + scrollOffset) - this.selectedIndex;

				if (d < 0) {
					scrollOffset -= d;
					if (scrollOffset + this.visibleCount >= items.size())
						scrollOffset = items.size() - this.visibleCount;
				} else if (d > 0) {
					scrollOffset -= d;
					if (scrollOffset < 0)
						scrollOffset = 0;
				} else {
					// Running the entry needs a touch on the row that is already selected; a touch
					// on any other row only scrolls.
					runSelected();
				}
				
				panel.canvas.repaint();

				return false;

			}
		}
		return true;
		
	}
	
	private void setSelectedIndex(final int x) {
		this.selectedIndex = x;
	}
	
	
	private void runSelected() {
		// A missing worker is ignored; an index outside the list is not caught and throws.
		Thread worker = ((Job) items.elementAt(selectedIndex)).worker;
		if (worker != null) {
			worker.run();
		}
	}
	
	public final void addItem(Job c) {

		this.items.addElement(c);

	}

	public final void setOwner(Panel2 owner) {
		this.panel = owner;

	}

	public final int getX() {
		return this.left;
	}

	public final int getY() {
		return this.top;
	}

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return this.height;
	}

	public final void setX(int x) {
		this.left = x;
	}

	public final void setY(int y) {
		this.top = y;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final boolean isSelected() {
		return this._selected;
	}

	public final void setSelected(boolean selected) {
		
		this._selected = selected;
		
	}

	public final boolean isFocused() {
		return this._focused;
	}

	public final void setFocused(boolean focused) {
		
		this._focused = focused;
		
	}

	public final boolean isFocusable() {
		// Always false; the _focusable field is not consulted.
		return false;
	}

}
