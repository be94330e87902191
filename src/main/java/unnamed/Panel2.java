package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A panel that holds components, paints them and passes key and pointer
 * events on to them.
 * 
 * An optional listener gets the events first and can stop them.
 */
public class Panel2 {

	boolean visible;

	/**
	 * This list stores all components that belong to this panel.
	 */
	private Vector components;

	/**
	 * Listener that gets key and pointer events before the components.
	 */
	private MenuView listener;

	/**
	 * Pointer to the canvas that this panel was created for.
	 */
	public GameCanvas canvas;

	/**
	 * Offset of the panel that events are delegated to.
	 */
	private Range origin;
	
	/**
	 * flag indicating that events should be handled by the delegated panel
	 */
	private boolean delegated;

	/**
	 * Create a new panel for the specified canvas.
	 * 
	 * @param canvas
	 *            the canvas that this panel was created for
	 */
	public Panel2(GameCanvas canvas) {

		this.components = new Vector();

		this.listener = null;

		this.canvas = canvas;
		
		origin = null;
		
		delegated = false;

	}

	/**
	 * Paints all components and the listener.
	 * 
	 * @param g
	 *            the canvas graphic object to paint on
	 */
	public final void paint(final Graphics g) {
		
		// Components and the listener are painted only when a listener is set and the panel is not
		// delegated.
		if (listener != null && !delegated) {

			for (int i = 0; i < components.size(); ++i) {
				((Widget) components
						.elementAt(i)).paint(g);
			}	
		}

		if (listener != null && !delegated) {
			listener.paint(g);
		}
		
		// delegated is cleared on every paint, so delegation lasts only until the next paint.
		delegated = false;

	}
	
	public void update(){
		
	}

	/**
	 * Passes a pressed key to the listener and then to the components.
	 * 
	 * @param keyCode
	 *            the code of the key that was pressed (eg.
	 *            Canvas.KEY_NUM0)
	 */
	public final void keyPressed(int keyCode) {

		// A listener that returns false consumes the key and the components never see it.
		if (listener != null && !listener.onKeyPressed(keyCode))
			return;

		dispatchKey(1, keyCode);

	}

	/**
	 * Passes a released key to the listener and then to the components.
	 * 
	 * @param keyCode
	 *            the code of the key that was released (eg.
	 *            Canvas.KEY_NUM0)
	 */
	public final void keyReleased(int keyCode) {

		if (listener != null && !listener.onKeyReleased(keyCode))
			return;

		dispatchKey(2, keyCode);

	}

	public final void keyRepeated(int keyCode) {

		// while delegated, pass key events on
		if (delegated) {
				// The slave is always null here, so a repeated key while delegated throws
				// NullPointerException.
				Panel slave = null;
				slave.handleKeyHold(keyCode);
				return;
		}
		
		if (listener != null && !listener.forwardKeyRepeat(keyCode))
			return;

		dispatchKey(3, keyCode);

	}

	public final void pointerPressed(int x, int y) {
		
		// while delegated, pass pointer events on
		if (delegated) {
				// Coordinates are shifted into the delegated panel's space before the null slave
				// call, which throws.
				x -= origin.getOffset();
				y -= origin.getLength();
				Panel slave = null;
				slave.pointerPressed(x, y);
				return;
		}

		if (listener != null && !listener.pointerPressed(x, y))
			return;

		// find the clicked component
		for (int i = components.size() - 1; i >= 0; --i) {
			final Widget c = (Widget) components.elementAt(i);

			// reverse so components added last get the event first
			if (c.getX() <= x && c.getX() + c.getWidth() >= x
					&& c.getY() <= y && c.getY() + c.getHeight() >= y) {

				// Focus and selection are cleared on every component so that only the hit
				// component holds them.
				for (int j = 0; j < components.size(); ++j) {
					final Widget b = (Widget) components.elementAt(j);

					if (b.isFocused())
						b.setFocused(false);

					if (b.isSelected())
						b.setSelected(false);
				}

				if (c.isFocusable())
					c.setFocused(true);

				c.setSelected(true);

				// A component that returns false consumes the event; otherwise components beneath
				// it under the same point get it too.
				if (!c.pointerPressed(x, y))
					return;
			}
		}

	}

	public final void pointerReleased(int x, int y) {
		
		// while delegated, pass pointer events on
		if (delegated) {
				x -= origin.getOffset();
				y -= origin.getLength();
				Panel slave = null;
				slave.pointerReleased(x, y);
				return;				
		}

		// A release completes the tap: the listener's tap handler toggles the bar or runs the
		// sub-menu entry.
		if (listener != null && !listener.pointerReleased(x, y))
			return;

		// find the clicked component
		for (int i = components.size() - 1; i >= 0; --i) {
			final Widget c = (Widget) components.elementAt(i);

			// reverse so components added last get the event first
			if (c.getX() <= x && c.getX() + c.getWidth() >= x
					&& c.getY() <= y && c.getY() + c.getHeight() >= y) {

				for (int j = 0; j < components.size(); ++j) {
					final Widget b = (Widget) components.elementAt(j);

					if (b.isFocused())
						b.setFocused(false);

					if (b.isSelected())
						b.setSelected(false);
				}

				if (c.isFocusable())
					c.setFocused(true);

				c.setSelected(true);

				if (!c.pointerReleased(x, y))
					return;
			}
		}

	}

	public final void pointerDragged(int x, int y) {
		
		// while delegated, pass pointer events on
		if (delegated) {
				x -= origin.getOffset();
				y -= origin.getLength();
				Panel slave = null;
				slave.pointerDragged(x, y);
				return;				
		}

		if (listener != null && !listener.pointerDragged(x, y))
			return;

		// find the clicked component
		for (int i = components.size() - 1; i >= 0; --i) {
			final Widget c = (Widget) components.elementAt(i);

			// reverse so components added last get the event first
			if (c.getX() <= x && c.getX() + c.getWidth() >= x
					&& c.getY() <= y && c.getY() + c.getHeight() >= y) {

				for (int j = 0; j < components.size(); ++j) {
					final Widget b = (Widget) components.elementAt(j);

					if (b.isFocused())
						b.setFocused(false);

					if (b.isSelected())
						b.setSelected(false);
				}

				if (c.isFocusable())
					c.setFocused(true);

				c.setSelected(true);

				if (!c.pointerDragged(x, y))
					return;
			}
		}

	}

	/**
	 * Sends a key event to the components of this panel and moves the focus.
	 * 
	 * @param eventType
	 *            the type of the event (1 pressed, 2 released, 3 repeated)
	 * @param keyCode
	 *            which key triggered this event
	 */
	private void dispatchKey(int eventType, int keyCode) {

		
		/*
		 * if this panel only contains one component, just autoselect this
		 * component
		 */
		if (this.components.size() == 1) {
			
			// A single component is always selected and focused before dispatch so that it
			// receives keys.
			final Widget only = (Widget) this.components.elementAt(0);
			only.setSelected(true);
			
			if (only.isFocusable())
				only.setFocused(true);
		}

		for (int i = 0; i < this.components.size(); ++i) {
			final Widget widget = (Widget) this.components
					.elementAt(i);

			// check if the component can be focused at all
			if (widget.isFocusable()) {

				// check if this component is NOT focused
				if (!widget.isFocused()) {

					// Selected but unfocused components still get key events; they do not trigger
					// a repaint.
					if (widget.isSelected())
						switch (eventType) {
						case 1: // EVENT_KEY_PRESSED
							widget.handleKeyPress(keyCode);
							break;
						case 2: // EVENT_KEY_RELEASED
							widget.handleKeyRelease(keyCode);
							break;
						case 3: // EVENT_KEY_REPEATED
							widget.handleKeyHold(keyCode);
							break;

						}

				} else {

					if (widget.isSelected()) {

						switch (eventType) {
						case 1: // EVENT_KEY_PRESSED
							widget.handleKeyPress(keyCode);
							break;
						case 2: // EVENT_KEY_RELEASED
							widget.handleKeyRelease(keyCode);
							break;
						case 3: // EVENT_KEY_REPEATED
							widget.handleKeyHold(keyCode);
							break;
						}
												
						canvas.repaint();

					} else {

						if (eventType == 1) // EVENT_KEY_PRESSED
						{

							// On an unselected focused component, fire selects it; up and down
							// move the focus to the nearest focusable neighbour.
							if (KeyActions.isFireNotKey5(keyCode)) {
								widget.setSelected(true);
								canvas.repaint();
								return;
							} else if (KeyActions.isUpNotKey2(keyCode)) {

								// move the focus to the previous focusable component
								if (i - 1 >= 0) 
									for (int j = i - 1; j >= 0; --j)
										if (((Widget) this.components
												.elementAt(j)).isFocusable()) {
											((Widget) this.components
													.elementAt(j)).setFocused(true);
											((Widget) this.components
													.elementAt(j)).setSelected(false);

											// The old component loses focus and selection after
											// the new one gains focus, so focus is never empty
											// midway.
											widget.setFocused(false);
											widget.setSelected(false);
											canvas.repaint();
											return;
										}
							} else if (KeyActions.isDownNotKey8(keyCode)) {

								// move the focus to the next focusable component
								if (i + 1 < this.components.size()) {
									for (int j = i + 1; j < this.components.size(); ++j)
										if (((Widget) this.components
												.elementAt(j)).isFocusable()) {
											((Widget) this.components
													.elementAt(j)).setFocused(true);
											((Widget) this.components
													.elementAt(j)).setSelected(false);
											widget.setFocused(false);
											widget.setSelected(false);
											canvas.repaint();
											return;
										}
								}
							}
						}
					}
				}
			}
		}

		canvas.repaint();
	}

	/**
	 * Adds a component to this panel.
	 * 
	 * @param c
	 *            the component to add
	 */
	public final void addComponent(final Widget c) {

		// The owner is set before the component is added, because paint reads panel.canvas.
		c.setOwner(this);
		components.addElement(c);
	}

	/**
	 * This will remove all components from this panel. Listeners will not be
	 * affected.
	 */
	public final void clear() {

		this.components.removeAllElements();

	}

	/**
	 * Sets the listener that gets the events of this panel first.
	 * 
	 * @param listener
	 *            the listener that gets notified about input
	 */
	public final void setListener(MenuView listener) {

		// listener must be non-null; it is given its owner before it is stored.
		listener.setHost(this);
		this.listener = listener;

	}

}
