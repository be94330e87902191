/*
 * Draws text from a bitmap font whose glyphs sit side by side in one image, using a companion
 * table of each glyph's x offset and width. The constructor loads both resources once, and
 * drawChar, charWidth and getHeight read only that loaded state. If the inherited color is still
 * opaque black, glyphs are copied straight from the image; any other color is applied by
 * rebuilding the glyph's pixels.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ImageFont
	extends TextRenderer
{
	private Image image;
	
	private int[] charX;
	private int[] charWidths;
	
	private int firstChar;
	
	private int imageHeight;
	
	public ImageFont(String imageFileName) throws IOException
	{
		// Both resources share a base name, so "digits" loads "digits.png" and "digits.dat".
		this(imageFileName + ".png", imageFileName + ".dat");
	}
	
	private ImageFont(String imageFileName, String charMapFileName) throws IOException
	{
		super();
		
		try
		{	
			image = Image.createImage(imageFileName);
			
			imageHeight = image.getHeight();
			
			// Table layout: first char, last char, a short count, then for each counted entry a
			// char, a short x offset and a byte width.
			DataInputStream is = new DataInputStream(getClass().getResourceAsStream(charMapFileName));
			firstChar = is.readChar();
			char lastChar = is.readChar();
			// One slot per code from firstChar to lastChar. For example, 'A' to 'Z' gives 26
			// slots; slots left unlisted keep x 0 and so count as absent.
			charX = new int[lastChar - firstChar + 1];
			charWidths = new int[lastChar - firstChar + 1];
			short markedChars = is.readShort();
			for (int i = 0; i < markedChars; i++)
			{
				char id = is.readChar();
				charX[id - firstChar] = is.readShort();
				charWidths[id - firstChar] = is.readByte();
			}
			is.close();
		}
		catch (Throwable t)
		{
			// Any failure, checked or not, leaves the constructor unchanged rather than wrapped;
			// rethrow throws by itself, and this throw only satisfies the compiler.
			throw rethrow(t);
		}
	}
	
	public final void drawChar(Graphics g, char ch, int x, int y)
	{
		int id;
		id = ch - firstChar;
		// Draws nothing for codes below firstChar, for ids at or past charX.length - 1, or for
		// slots whose x offset is not positive.
		if (id < 0 || id >= charX.length - 1 || charX[id] <= 0)
			return;
		int cX = charX[id];
		int cWidth = charWidths[id];
		
		// Opaque black is TextRenderer's starting color, so glyphs are drawn as stored in the
		// image.
		if (super.color == 0xff000000)
		{
			g.drawRegion(image, cX, 0, cWidth, imageHeight, Sprite.TRANS_NONE, x, y, 0);
			return;
		}
		
		int[] rgb = new int[cWidth * imageHeight];
		image.getRGB(rgb, 0, cWidth, cX, 0, cWidth, imageHeight);
		
		// Keeps each pixel's alpha and replaces its RGB with the renderer's color, so the glyph's
		// shape and edges survive recoloring.
		for (int i = 0; i < rgb.length; i++)
			rgb[i] = (rgb[i] & 0xff000000) | (super.color & 0x00ffffff);
		
		g.drawRGB(rgb, 0, cWidth, x, y, cWidth, imageHeight, true);
	}
	
	public final int charWidth(char ch)
	{
		int id = ch - firstChar;
		int cWidth;
		// An unknown character gets a third of the image height as width. With height 12, that
		// gives 4 - 2 = 2.
		if (id < 0 || id >= charX.length - 1 || charX[id] <= 0)
			cWidth = imageHeight / 3;
		else
			cWidth = charWidths[id];
		// Two pixels are subtracted from every width, so the next glyph starts two pixels inside
		// this one's region.
		return cWidth - 2;
	}
	
	public final int getHeight()
	{
		return imageHeight;
	}
	
	// Rethrows the given throwable unchanged, checked or not.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
	
}
