/*
 * Defines the contract that panels and list painters rely on for child components: painting, key
 * and pointer input, position and width, and selection and focus flags. Height can be read but not
 * set, and x, y and width are set by containers such as the list painter.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Widget
{
	public abstract void paint(Graphics g);
	
	public abstract boolean handleKeyPress(int keyCode);
	public abstract boolean handleKeyRelease(int keyCode);
	public abstract boolean handleKeyHold(int keyCode);
	/**
	 * Returns false when the widget consumed the event, so the caller stops passing it on.
	 */
	public abstract boolean pointerPressed(int x, int y);
	public abstract boolean pointerReleased(int x, int y);
	public abstract boolean pointerDragged(int x, int y);
	
	/**
	 * Gives the widget the screen it belongs to; a null owner is possible, as the blink polling
	 * thread checks for it.
	 */
	public abstract void setOwner(Panel2 s);
	
	public abstract int getX();
	public abstract int getY();
	public abstract int getWidth();
	public abstract int getHeight();
	
	public abstract void setX(int x);
	public abstract void setY(int y);
	public abstract void setWidth(int width);
	
	public abstract boolean isSelected();
	public abstract void setSelected(boolean selected);
	public abstract boolean isFocused();
	public abstract void setFocused(boolean focused);
	
	/**
	 * Container focus loops skip any widget that returns false here.
	 */
	public abstract boolean isFocusable();
}
