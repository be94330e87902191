package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A canvas which does nothing in its {@link paint} method.
 * This way KeyActions facility can be used, as it needs a Canvas
 * instance, without drawing anything.
 * 
 */
final class BlankCanvas
	extends Canvas
{
	/**
	 * Does nothing on purpose, because the canvas is never shown.
	 */
	protected final void paint(Graphics g)
	{
	}
}
