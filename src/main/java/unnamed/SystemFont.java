/*
 * Adapts a platform system font to the TextRenderer interface, drawing one character at a time in
 * the renderer's current color.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SystemFont
extends TextRenderer
{
	private Font font;
	
	private SystemFont(Font instance)
	{
		this.font = instance;
	}
	
	public SystemFont(int baseLine, int style, int size)
	{
		this(Font.getFont(Font.FACE_SYSTEM, style, size));
	}
	
	public final void drawChar(Graphics g, char ch, int x, int y)
	{
		g.setFont(font);
		g.setColor(super.color);
		// An anchor of 0 is treated as TOP | LEFT, which matches drawChar's top-left contract in
		// TextRenderer.
		g.drawChar(ch, x, y, 0);
	}
	
	public final int charWidth(char ch)
	{
		return font.charWidth(ch);
	}
	
	public final int getHeight()
	{
		return font.getHeight();
	}
}
