package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base for fonts that draw one char at a time, with shared colour and alignment logic.
 */
public abstract class TextRenderer
{
	/**
	 * ARGB value. 0xff000000 is opaque black, the default.
	 */
	protected int color = 0xff000000;
	
	protected int spacing = 0;
	
	protected int margin = 0;
	
	/**
	 * Draws a character on <code>g</code> with specified X and Y
	 * coordinates of left top coordinates of the glyph bounding
	 * rectangle.
	 */
	public abstract void drawChar(Graphics g, char ch, int x, int y);
	
	private void drawAligned(Graphics g, String s,
			int start, int len, int x, int y, int anchor)
	{
		// Only RIGHT, HCENTER and BOTTOM move the start point. Any other anchor is treated as
		// top-left.
		if ((anchor & Graphics.RIGHT) != 0)
			x -= stringWidthRange(s, start, len);
		else if ((anchor & Graphics.HCENTER) != 0)
			x -= stringWidthRange(s, start, len) / 2;
		
		if ((anchor & Graphics.BOTTOM) != 0)
			y -= getHeight();
		
		for (int i = start; i < start + len; i++)
		{
			drawChar(g, s.charAt(i), x, y);
			x += charWidth(s.charAt(i));
		}
	}
	
	public final void drawString(Graphics g, String s, int x, int y)
	{
		drawAligned(g, s, 0, s.length(), x, y, Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * Computes the exact width of <b>this</b> character using <b>this</b>
	 * font.
	 * 
	 * @return the width of <b>this</b> character
	 */
	public abstract int charWidth(char ch);
	
	public final int stringWidthRange(String s, int start, int len)
	{
		int w = 0;
		// The width is the sum of the advance widths of the chars from start to start+len-1.
		for (int i = start; i < start + len; i++)
			w += charWidth(s.charAt(i));
		return w;
	}
	
	public final int stringWidth(String s)
	{
		return stringWidthRange(s, 0, s.length());
	}
	
	public abstract int getHeight();
	
	public final void setColor(int argb)
	{
		// A colour with zero alpha is made opaque, so passing a plain RGB value such as 0xff0000
		// draws solid red.
		if ((argb & 0xff000000) == 0x00000000)
			argb |= 0xff000000;
		this.color = argb;
	}
}
