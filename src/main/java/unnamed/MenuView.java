package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Bottom-docked bar with two soft-key slots; each side's first item is the label and the rest open
 * as a stack of MenuList sub-menus. At most one side is open at a time, and the open side's stack
 * is assumed non-empty whenever its flag is set.
 */
public final class MenuView {
	// sub-menu width as percentage of screen
	private static int submenuWidthPercent = 60;

	// layout parameters
	private int originX = 0; // left x coordinate
	private int originY = 0; // top y coordinate
	private int panelWidth = 0; // total width
	private int panelHeight = 0; // total height
	private int innerGap = 1; // inner spacing
	private int itemGap = 1; // item spacing
	private int borderWidth = 1; // border thickness

	// collections
	private Vector leftItems = new Vector(); // left menu items
	private Vector rightItems = new Vector(); // right menu items

	// state
	private boolean leftOpen = false;
	private boolean rightOpen = false;
	private Vector leftSubMenus = new Vector(); // left sub-menu stack
	private Vector rightSubMenus = new Vector(); // right sub-menu stack
	private MenuList currentSubMenu;
	private Panel2 host = null;

	/**
	 * The arguments are unused; position and size are computed by layout().
	 */
	public MenuView(int x, int y, int width, int height) {
		originX = 0;
		// -1 marks a value that layout() must still derive from the canvas; originX stays 0 so the
		// bar always spans from the left edge.
		originY = -1;
		panelWidth = -1;
		panelHeight = -1;
	}

	/**
	 * Compute layout dimensions
	 */
	public final void layout() {
		// determine vertical position if not set
		if (originY == -1)
			originY = host.canvas.getHeight()
					- Theme.plainFont.getHeight()
					- ((borderWidth + innerGap + itemGap) << 1);
		// determine width if not set
		if (panelWidth == -1)
			panelWidth = host.canvas.getWidth() - this.originX;
		// determine height if not set
		if (panelHeight == -1)
			panelHeight = host.canvas.getHeight() - this.originY;
	}

	/**
	 * Paint the menu panel and items
	 */
	public final void paint(Graphics g) {
		// draw background gradient
		PaintUtil.drawGradient(g, this.originX, this.originY, this.panelWidth,
				this.panelHeight,
				Theme.softBackground, Theme.softBackgroundAlt);
		// draw border
		PaintUtil.drawBorder(g, this.originX + borderWidth, this.originY
				+ borderWidth, this.panelWidth - (borderWidth << 1)
				- borderWidth, this.panelHeight - (borderWidth << 1)
				- borderWidth, Theme.unselectedBorder,
				Theme.unselectedBorderAlt);

		// draw split gradient for selected side
		g.setColor(Theme.staticAccentAlt);
		if (leftOpen)
			PaintUtil.drawSplitGradient(g, originX + borderWidth + innerGap,
					originY + borderWidth + innerGap, (panelWidth
							- ((borderWidth + innerGap) << 1)) / 2, panelHeight
							- ((borderWidth + innerGap) << 1),
					Theme.selectedGradientStart, Theme.selectedGradientEnd,
					Theme.selectedGradientMid, Theme.selectedGradientAccent,
					Theme.gradientSplit);
		else if (rightOpen)
			PaintUtil.drawSplitGradient(g, originX + (panelWidth - borderWidth)
					/ 2, originY + borderWidth + innerGap, (panelWidth
					- ((borderWidth + innerGap) << 1)) / 2, panelHeight
					- ((borderWidth + innerGap) << 1),
					Theme.selectedGradientStart, Theme.selectedGradientEnd,
					Theme.selectedGradientMid, Theme.selectedGradientAccent,
					Theme.gradientSplit);

		// draw menu item texts on top of background
		g.setColor(Theme.staticForeground);
		// Each visible label's Job has its position stored in x/y/width/height so that nested
		// sub-menus opened from it can compute their height from y and height.
		if (leftItems.size() > 0) {
			Job item = (Job) leftItems.elementAt(0);
			// Left label starts just inside border, inner gap and item gap; at width 240 with all
			// gaps 1 it lands at x = 3.
			item.x = originX + borderWidth + innerGap + itemGap;
			item.y = originY + borderWidth + innerGap + itemGap;
			// Half of the inner width: (240 - 6) / 2 = 117.
			item.width = (panelWidth - ((borderWidth + innerGap + itemGap) << 1)) / 2;
			item.height = Theme.plainFont.getHeight()
					+ ((borderWidth + innerGap) << 1);
			Theme.plainFont.setColor(Theme.staticForeground);
			Theme.plainFont.drawString(g, item.name, item.x, item.y);
		}
		if (rightItems.size() > 0) {
			Job item = (Job) rightItems.elementAt(0);
			// Right label is right-aligned: its x is the inner right edge minus the text width.
			item.x = originX + panelWidth - (borderWidth + innerGap + itemGap)
					- Theme.plainFont.stringWidth(item.name);
			item.y = originY + borderWidth + innerGap + itemGap;
			item.width = (panelWidth - ((borderWidth + innerGap + itemGap) << 1)) / 2;
			item.height = Theme.plainFont.getHeight()
					+ ((borderWidth + innerGap) << 1);

			Theme.plainFont.setColor(Theme.staticForeground);
			Theme.plainFont.drawString(g, item.name, item.x, item.y);

		}

		// Draw all sub-menus
		if (leftOpen || rightOpen) {
			// Select which stack to iterate based on currently-open panel
			Vector subMenus = leftOpen ? leftSubMenus : rightSubMenus;
			// Painted bottom-up in stack order so the newest (deepest) sub-menu is drawn last and
			// sits on top.
			for (int i = 0; i < subMenus.size(); i++) {
				MenuList subMenu = (MenuList) subMenus.elementAt(i);
				subMenu.paint(g);
			}
		}
	}

	/**
	 * Handles key events, opening sub-menus as needed.
	 */
	public final boolean onKeyPressed(int keyCode) {
		// Toggle left menu panel
		if (KeyActions.isSoftLeft(keyCode)) {
			// Soft-left and soft-right are handled before the open-menu branch, so they always
			// toggle and never reach a sub-menu.
			toggleLeft();
		}
		// Toggle right menu panel (or go back - B key)
		else if (KeyActions.isSoftRight(keyCode)
				|| KeyActions.isKeyCodeB(keyCode)) {
			// B shares the right soft-key path; toggleRight does nothing while the left side is
			// open.
			toggleRight();
		} else if (leftOpen || rightOpen) {
			// Get the active sub-menu stack (left or right)
			MenuList lastSubMenu = leftOpen ? (MenuList) leftSubMenus
					.elementAt(leftSubMenus.size() - 1)
					: (MenuList) rightSubMenus.elementAt(rightSubMenus.size() - 1);

			// If the selected item has sub-items, open a nested sub-menu
			Job selectedItem;
			// The selected item is read from the top of the stack; the assignment inside the
			// condition only happens when FIRE or RIGHT was pressed, thanks to short-circuit
			// evaluation.
			if ((KeyActions.isFire(keyCode) || KeyActions.isRight(keyCode))
					&& !(selectedItem = (Job) (lastSubMenu.items
							.elementAt(lastSubMenu.selectedIndex))).subJobs.isEmpty()) {
				// Execute selected item's action if available
				if (selectedItem.worker != null) {
					// The item's worker runs before its sub-menu is built, and also when it has
					// sub-items.
					selectedItem.worker.run();
				}
				// If left menu
				if (lastSubMenu.left == 0) {
					// Create a new sub-menu docked on right side
					currentSubMenu = new MenuList(host.canvas.getWidth()
							- ((host.canvas.getWidth() * submenuWidthPercent) / 100),
							-1, -1, -(panelHeight + host.canvas.getHeight()
									- selectedItem.y
									- selectedItem.height - ((lastSubMenu.border + lastSubMenu.padding) << 1)));
				} else {
					// Create a new sub-menu docked on left side
					currentSubMenu = new MenuList(0, -1,
							(host.canvas.getWidth() * submenuWidthPercent)
									/ 100, -(panelHeight
									+ host.canvas.getHeight()
									- selectedItem.y
									- selectedItem.height - ((lastSubMenu.border + lastSubMenu.padding) << 1)));
				}

				// Populate the new sub-menu with sub-items
				for (int i = 0; i < selectedItem.subJobs.size(); i++) {
					Job subJob = (Job) selectedItem.subJobs.elementAt(i);
					currentSubMenu.addItem(subJob);
				}
				currentSubMenu.setOwner(host);

				// Add the new sub-menu to the active stack
				if (leftOpen) {
					leftSubMenus.addElement(currentSubMenu);
				} else {
					rightSubMenus.addElement(currentSubMenu);
				}
				host.canvas.repaint();
				// false means the key was consumed.
				return false;
			} else {
				// Handle navigation or selection within the sub-menu
				boolean closeAll = false;
				// LEFT pops one level; only popping the last level closes the whole menu.
				if (KeyActions.isLeft(keyCode)) { 
					if (leftOpen) {
						leftSubMenus
								.removeElementAt(leftSubMenus.size() - 1);
						closeAll = leftSubMenus.isEmpty();
					} else {
						rightSubMenus.removeElementAt(rightSubMenus.size() - 1);
						closeAll = rightSubMenus.isEmpty();
					}
					
					if(!closeAll) {
						host.canvas.repaint();
						return false;
					}
				}

				// Close menus if FIRE is pressed or the active stack is empty
				if (KeyActions.isFire(keyCode) || closeAll) {
					leftOpen = false;
					rightOpen = false;
				}

				// lastSubMenu was read before any pop, so after a closing LEFT the popped menu
				// still receives the key.
				lastSubMenu.handleKeyPress(keyCode);
				return false;
			}
		}

		// Consume event if menu is open
		if (rightOpen || leftOpen) {
			return false;
		}
		return true; // Do not consume
	}

	/**
	 * The first left item acts as the soft-key action; with exactly one item it runs and the side
	 * stays closed. With more items, each press runs the worker and flips the side open or shut.
	 */
	private void toggleLeft() {
		if (rightOpen)
			return;
		// An empty left list makes the soft key do nothing, not even a repaint.
		if (leftItems.size() > 0) {
			Job item = (Job) leftItems.elementAt(0);
			if (item.worker != null) {
				item.worker.run();
			}

			// If only one item, close left menu fully
			if (leftItems.size() == 1) {
				leftOpen = false;
				return;
			}

			// Toggle open
			leftOpen = !leftOpen;

			// Opening rebuilds the stack from scratch with items 1..n-1; closing keeps the old
			// stack, but it is only read while the flag is set.
			if (leftOpen) {
				// Create new sub-menu docked left, width = 60%
				currentSubMenu = new MenuList(0, -1,
						(host.canvas.getWidth() * submenuWidthPercent) / 100,
						-panelHeight);

				// Populate with remaining items (skip first)
				for (int i = 1; i < leftItems.size(); i++) {
					Job subItem = (Job) leftItems.elementAt(i);
					currentSubMenu.addItem(subItem);
				}

				currentSubMenu.setOwner(host);

				// Reset sub-menu stack
				leftSubMenus.removeAllElements();
				leftSubMenus.addElement(currentSubMenu);
			}

			host.canvas.repaint();
		}
	}

	/**
	 * Mirror of toggleLeft; the sub-menu starts at 40% of the canvas width so its 60% span reaches
	 * the right edge, e.g. 240 - 144 = 96.
	 */
	private void toggleRight() {
		if (leftOpen)
			return;
		if (rightItems.size() > 0) {
			Job item = (Job) rightItems.elementAt(0);
			if (item.worker != null) {
				item.worker.run();
			}

			// If only one item, close right menu fully
			if (rightItems.size() == 1) {
				rightOpen = false;
				return;
			}

			// Toggle open
			rightOpen = !rightOpen;

			if (rightOpen) {
				// Create new sub-menu docked right, width = 60%
				int submenuX = host.canvas.getWidth()
						- ((host.canvas.getWidth() * submenuWidthPercent) / 100);
				currentSubMenu = new MenuList(submenuX, -1, -1, -panelHeight);

				// Populate with remaining items (skip first)
				for (int i = 1; i < rightItems.size(); i++) {
					Job subItem = (Job) rightItems.elementAt(i);
					currentSubMenu.addItem(subItem);
				}

				currentSubMenu.setOwner(host);

				// Reset sub-menu stack
				rightSubMenus.removeAllElements();
				rightSubMenus.addElement(currentSubMenu);
			}

			host.canvas.repaint();
		}
	}

	/**
	 * Only reports whether the event is consumed; the key is not forwarded to the sub-menu.
	 */
	public final boolean onKeyReleased(int keyCode) {
		if (!leftOpen && !rightOpen) {
			return true;
		}

		return false;
	}

	/**
	 * Forwards key hold events to sub-menus.
	 */
	public final boolean forwardKeyRepeat(int keyCode) {
		if (!leftOpen && !rightOpen) {
			return true;
		}

		MenuList subMenu = leftOpen ? (MenuList) leftSubMenus
				.elementAt(leftSubMenus.size() - 1) : (MenuList) rightSubMenus.elementAt(rightSubMenus.size() - 1);

		subMenu.handleKeyHold(keyCode);
		return false;
	}

	/**
	 * Forwards pointer press to active sub-menu for focus movement.
	 */
	public final boolean pointerPressed(int x, int y) {
		if (!leftOpen && !rightOpen) {
			return true;
		}

		MenuList subMenu = leftOpen ? (MenuList) leftSubMenus
				.elementAt(leftSubMenus.size() - 1) : (MenuList) rightSubMenus.elementAt(rightSubMenus.size() - 1);

		subMenu.pointerPressed(x, y);
		return false;
	}

	/**
	 * Forwards pointer drag to active sub-menu.
	 */
	public final boolean pointerDragged(int x, int y) {
		if (!leftOpen && !rightOpen) {
			return true;
		}

		MenuList subMenu = leftOpen ? (MenuList) leftSubMenus
				.elementAt(leftSubMenus.size() - 1) : (MenuList) rightSubMenus.elementAt(rightSubMenus.size() - 1);

		subMenu.pointerReleased(x, y);
		return false;
	}

	/**
	 * A tap inside the bar's vertical band toggles by half, and x exactly at the midpoint goes to
	 * the left. Taps in the band are consumed even when they land outside both halves.
	 */
	public final boolean pointerReleased(int x, int y) {
		// If within main left/right panels
		if (y >= originY && y <= originY + panelHeight) {
			// Left half
			if (x >= originX && x <= originX + panelWidth / 2) {
				toggleLeft();
			}
			// Right half
			else if (x >= originX + panelWidth / 2
					&& x <= originX + panelWidth) {
				toggleRight();
			}
			return false;
		}

		// Otherwise pass to active sub-menu scroll/selection
		if (!leftOpen && !rightOpen) {
			return true;
		}

		// Get last sub-menu in active stack
		MenuList subMenu = leftOpen ? (MenuList) leftSubMenus
				.elementAt(leftSubMenus.size() - 1) : (MenuList) rightSubMenus.elementAt(rightSubMenus.size() - 1);

		// Pointer taps act on the top sub-menu's current selection index, not on the tapped
		// coordinates; pointerDragged receives those only for leaf items.
		Job selectedSubItem = (Job) subMenu.items
				.elementAt(subMenu.selectedIndex);

		if (!selectedSubItem.subJobs.isEmpty()) {
			if (subMenu.left == 0) {
				// Create new sub-menu on right side
				int submenuX = host.canvas.getWidth()
						- ((host.canvas.getWidth() * submenuWidthPercent) / 100);
				currentSubMenu = new MenuList(submenuX, -1, -1, -(panelHeight + host.canvas.getHeight()
						- selectedSubItem.y - selectedSubItem.height - ((subMenu.border + subMenu.padding) << 1) ));
			} else {
				// Create new sub-menu on left side
				currentSubMenu = new MenuList(0, -1,
						(host.canvas.getWidth() * submenuWidthPercent) / 100,
						-(panelHeight + host.canvas.getHeight() - selectedSubItem.y
								- selectedSubItem.height - ((subMenu.border + subMenu.padding) << 1)));
			}

			// Populate with sub-items
			for (int i = 0; i < selectedSubItem.subJobs.size(); i++) {
				Job subJob = (Job) selectedSubItem.subJobs.elementAt(i);
				currentSubMenu.addItem(subJob);
			}

			currentSubMenu.setOwner(host);

			// Add to active sub-menu stack
			if (leftOpen) {
				leftSubMenus.addElement(currentSubMenu);
			} else {
				rightSubMenus.addElement(currentSubMenu);
			}

			host.canvas.repaint();
		} else {
			// Flags are cleared and a repaint is requested before pointerDragged, so the selection
			// callback runs with the menu already closed.
			leftOpen = false;
			rightOpen = false;
			host.canvas.repaint();
			subMenu.pointerDragged(x, y);
		}
		return false;
	}

	/**
	 * Add a new item to the left menu.
	 */
	public final void addLeftItem(Job item) {
		leftItems.addElement(item);
	}

	/**
	 * Add a new item to the right menu.
	 */
	public final void addRightItem(Job item) {
		rightItems.addElement(item);
	}

	/**
	 * Set the window that owns this menu.
	 */
	public final void setHost(Panel2 host) {
		this.host = host;
	}

	public final int getHeight() {
		return panelHeight;
	}
}
