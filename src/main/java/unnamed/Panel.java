/*
 * Container widget that paints a framed area and routes key and pointer events to its child
 * widgets. Focus movement goes to a Navigable layout bound to the panel in the constructor.
 * Pointer events go to the child under the point, searching from the last added to the first, and
 * a release also moves focus and selection to that child. Key events go to the focused child in
 * add order, and an unhandled press either selects that child on fire or is passed to the layout.
 * Children get the owning Panel2 window through setOwner, which painting and repainting rely on.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Panel implements Widget {

	private int x;
	private int y;
	private int width;
	public int height;

	public int padding;
	public int spacing;
	public int borderWidth;
	public boolean locked;

	private boolean selected;
	private boolean focused;
	public boolean visible;

	public Navigable layout;

	public Vector children;

	public Panel2 window;

	private Thread worker;
	private Thread ticker;
	private Thread listener;

	public Panel(int x, int y, int width, int height, Navigable layout) {
		this.padding = 1; this.spacing = 1; this.borderWidth = 1;
		this.locked = false; this.selected = false; this.focused = false;
		this.visible = true; this.children = new Vector(); this.window = null;
		this.worker = null;
		this.ticker = null;
		this.listener = null;

		// x is set to 0 and width to -1 whatever is passed, so paint stretches the panel across
		// the canvas width.
		this.x = 0;
		this.y = y;
		this.width = -1;
		this.height = height;
		this.layout = layout;

		// The layout is bound to this panel here, so the constructor needs a non-null layout.
		this.layout.setContainer(this);
	}

	public void paint(Graphics g) {
		if (width < 0) {
			// Negative sizes are resolved against the canvas and stored. Width -1 spans from x to
			// the right edge, height -1 spans from y to the bottom, and other negative values
			// shrink that span; for example, height -20 at y 0 on a 320-pixel canvas gives 300.
			width = window.canvas.getWidth() - x + (width == -1 ? 0 : width);
		}

		if (height < 0) {
			height = window.canvas.getHeight() - y + (height == -1 ? 0 : height);
		}

		g.setColor(Theme.staticBackground);
		g.fillRect(x, y, width, height);

		g.setColor(Theme.staticAccent);
		if (focused) {
			PaintUtil.drawBorder(
					g,
					x,
					y,
					width - borderWidth,
					height - borderWidth,

					Theme.selectedBorder,
					Theme.selectedBorderAlt
					);
		}

		// The inner border is highlighted only when the panel is focused but not selected. A
		// selected panel instead draws its highlight one padding further in.
		PaintUtil.drawBorder(
				g,
				x + borderWidth,
				y + borderWidth,
				width - (borderWidth << 1) - borderWidth,
				height - (borderWidth << 1) - borderWidth,

				(focused ? (!selected ? Theme.selectedBorder : Theme.unselectedBorder) : Theme.unselectedBorder),
				(focused ? (!selected ? Theme.selectedBorderAlt : Theme.unselectedBorderAlt) : Theme.unselectedBorderAlt));

		g.setColor(Theme.staticAccentAlt);
		if (selected) {
			PaintUtil.drawBorder(
					g,
					x + borderWidth + padding,
					y + borderWidth + padding,
					width - (borderWidth + padding << 1) - borderWidth,
					height - (borderWidth + padding << 1) - borderWidth,

					Theme.selectedBorder,
					Theme.selectedBorderAlt
					);
		}

		g.setColor(Theme.staticForeground);
		layout.paint(g);

		// Leaves the clip covering the whole canvas after the layout has painted, whatever clip
		// the layout set.
		g.setClip(0, 0, window.canvas.getWidth(), window.canvas.getHeight());
	}

	/**
	 * @see unnamed.Widget#handleKeyPress(int)
	 */
	public boolean handleKeyPress(int keyCode) {
		dispatchKey(1, keyCode);

		return true;
	}

	/**
	 * @see unnamed.Widget#handleKeyRelease(int)
	 */
	public boolean handleKeyRelease(int keyCode) {
		dispatchKey(2, keyCode);

		return true;
	}

	/**
	 * @see unnamed.Widget#handleKeyHold(int)
	 */
	public boolean handleKeyHold(int keyCode) {
		// Holding a key is handled as another press, so it goes through the mode 1 path and can
		// move focus.
		return handleKeyPress(keyCode);
	}

	/**
	 * mode 1 is press, 2 is release and 3 is drag. The hit test includes the right and bottom
	 * edges, so a point on an edge shared by two children goes to the one added later.
	 */
	private boolean dispatchPointer(int mode, int x, int y) {
		Widget widget;

		// Очередность обработки:
		// от последнего добавленного к первому
		for (int i = children.size() - 1; i >= 0; i--) {
			widget = (Widget) children.elementAt(i);

			boolean horizontal = (
					(widget.getX() <= x)
					&&
					((widget.getX() + widget.getWidth()) >= x)
					);
			boolean vertical = (
					(widget.getY() <= y)
					&&
					((widget.getY() + widget.getHeight()) >= y)
					);

			// Если нашли компонент под координатами
			if (horizontal && vertical) {

				switch (mode) {
				case 1:
					return widget.pointerPressed(x, y);
				case 2:

					// On release every other child loses focus and selection, so only the tapped
					// child stays active.
					for (int j = 0; j < children.size(); j++) {
						Widget widgetJ = (Widget) children.elementAt(j);

						if (i != j) {
							if (widgetJ.isFocused()) {
								widgetJ.setFocused(false);
							}

							if (widgetJ.isSelected()) {
								widgetJ.setSelected(false);
							}
						}
					}

					if (widget.isFocusable()) {
						widget.setFocused(true);
					}

					layout.updateFocus(widget);

					window.canvas.repaint();

					widget.setSelected(true);

					return widget.pointerReleased(x, y);
				case 3:
					return widget.pointerDragged(x, y);
				}
			}
		}

		// fall-back - ничего не нашли
		return true;
	}

	public void dispatchKey(int mode, int keyCode) {
		Widget widget;

		// A single focusable child is focused automatically, so a panel with one child responds to
		// keys without any navigation first.
		if ((children.size() == 1) && ((widget = (Widget) children.elementAt(0)).isFocusable())) {
			widget.setFocused(true);
		}

		// Очередность обработки:
		// в порядке добавления
		for (int i = 0; i < children.size(); i++) {
			widget = (Widget) children.elementAt(i);

			if (widget.isFocusable()) {
				if (widget.isFocused()) {
					boolean handled = false;

					// A focused child gets the event only if it is selected or is a NumberBox,
					// which takes keys while only focused.
					if (widget.isSelected() || widget instanceof NumberBox) {
						handled = true;

						switch (mode) {
						case 1:
							widget.handleKeyPress(keyCode);

							break;
						case 2:
							widget.handleKeyRelease(keyCode);

							break;
						case 3:
							widget.handleKeyHold(keyCode);

							break;
						}

						window.canvas.repaint();
					}

					// Only presses can select or navigate, and a NumberBox that has just received
					// the key can still do both. When layout.handleKey returns true, dispatch
					// ends, so no later child sees this key.
					if ((!handled || widget instanceof NumberBox) && (mode == 1)) {
						if (KeyActions.isFire(keyCode)) {
							widget.setSelected(true);

							window.canvas.repaint();

							return;
						} else {
							if (layout.handleKey(keyCode, i)) {
								return;
							}
						}
					}
				} else {
					// A child that is selected but not focused still receives every mode of key
					// event.
					if (widget.isSelected()) {
						switch (mode) {
						case 1:
							widget.handleKeyPress(keyCode);

							break;
						case 2:
							widget.handleKeyRelease(keyCode);

							break;
						case 3:
							widget.handleKeyHold(keyCode);

							break;
						}
					}
				}
			}
		}

		window.canvas.repaint();
	}

	public boolean pointerPressed(int x, int y) {
		dispatchPointer(1, x, y);

		return true;
	}

	public boolean pointerReleased(int x, int y) {
		dispatchPointer(2, x, y);

		return true;
	}

	public boolean pointerDragged(int x, int y) {
		dispatchPointer(3, x, y);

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

	public int getHeight() {
		return height;
	}

	public void addChild(Widget child) {
		// Adding is refused only when the panel is locked and the window is not visible, and a
		// child already present is not added twice. A child added while window is null gets no
		// owner here.
		if ((!locked) || window.visible) {
			if (!children.contains(child)) {
				if (window != null) {
					child.setOwner(window);
				}

				children.addElement(child);
			}
		}
	}

	public void removeChild(Widget child) {
		children.removeElement(child);

		child.setOwner(null);
	}

	public void removeAll() {
		for (int i = 0; i < children.size(); i++) {
			((Widget) children.elementAt(i)).setOwner(null);
		}

		children.removeAllElements();
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @see unnamed.Widget#isSelected()
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @see unnamed.Widget#setSelected(boolean)
	 */
	public void setSelected(boolean select) {
		// Selecting the panel clears its own focus when it has at least one focusable child.
		// Deselecting only changes the flag.
		this.selected = select;

		for (int i = 0; i < children.size(); i++) {
			Widget widget = (Widget) children.elementAt(i);

			if (widget.isFocusable() && select) {
				setFocused(false);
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
		// Focusability follows the visible flag.
		return visible;
	}
}
