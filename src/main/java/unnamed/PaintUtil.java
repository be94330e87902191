/*
 * Static drawing helpers that paint colour ramps and two-tone frames line by line on a Graphics.
 * Colours are 0xRRGGBB ints split into channels and interpolated linearly with integer division.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PaintUtil
{
    private PaintUtil()
    {
    }

    public static void drawSplitGradient(Graphics graphics, int x, int y, int width, int height,
        int color1, int color2, int color3, int color4, int axis)
    {
        // axis is a percentage of the height. Example: height 20, axis 40: split is 8, the first
        // ramp fills rows y to y+8 and the second rows y+8 to y+19, drawn last over the shared
        // row.
        int split = height * axis / 100;
        drawGradient(graphics, x, y, width, split+1, color1, color2);
        drawGradient(graphics, x, y+split, width, height-split, color3, color4);
    }

    public static void drawGradient(Graphics graphics, int x, int y, int width, int height, int color1, int color2)
    {
        int r1 = (color1 >> 16) & 0xff;
        int g1 = (color1 >> 8) & 0xff;
        int b1 = color1 & 0xff;

        int r2 = (color2 >> 16) & 0xff;
        int g2 = (color2 >> 8) & 0xff;
        int b2 = color2 & 0xff;

        for (int i = 0; i < height; i++)
        {
            // Example: height 4, red 0 to 255: rows get 0, 63, 127 and 191, so color2 itself is
            // never drawn; a height of zero or less draws nothing. Each line covers width+1
            // pixels, as drawLine includes both ends.
            int r = r1 + (r2 - r1) * i / height;
            int g = g1 + (g2 - g1) * i / height;
            int b = b1 + (b2 - b1) * i / height;
            graphics.setColor(r, g, b);
            graphics.drawLine(x, y + i, x + width, y + i);
        }
    }

    /**
     * Draws the top edge in color and the bottom edge in color2 at y+height, with single side
     * pixels ramping from color to color2 over rows y to y+height-1.
     */
    public static void drawBorder(Graphics graphics, int x, int y, int width, int height, int color, int color2)
    {
        graphics.setColor(color);
        graphics.drawLine(x, y, x + width, y);
        graphics.setColor(color2);
        graphics.drawLine(x, y + height, x + width, y + height);
        
        int r1 = ((color >> 16) & 0xff);
        int g1 = ((color >> 8) & 0xff);
        int b1 = (color & 0xff);

        int r2 = ((color2 >> 16) & 0xff);
        int g2 = ((color2 >> 8) & 0xff);
        int b2 = (color2 & 0xff);

        for (int i = 0; i < height; i++)
        {
            int r = r1 + (r2 - r1) * i / height;
            int g = g1 + (g2 - g1) * i / height;
            int b = b1 + (b2 - b1) * i / height;
            graphics.setColor(r, g, b);
            graphics.drawLine(x, y + i, x, y + i);
            graphics.drawLine(x+width, y + i, x+width, y + i);
        }
    }
    
    public static void drawVerticalGradient(Graphics graphics, int x, int y, int width, int height, int color1, int color2)
    {
        int r1 = (color1 >> 16) & 0xff;
        int g1 = (color1 >> 8) & 0xff;
        int b1 = color1 & 0xff;

        int r2 = (color2 >> 16) & 0xff;
        int g2 = (color2 >> 8) & 0xff;
        int b2 = color2 & 0xff;

        // The ramp runs across the width: one vertical line per column, each height+1 pixels tall,
        // stepping from color1 at x toward color2.
        for (int i = 0; i < width; i++)
        {
            int r = r1 + (r2 - r1) * i / width;
            int g = g1 + (g2 - g1) * i / width;
            int b = b1 + (b2 - b1) * i / width;
            graphics.setColor(r, g, b);
            graphics.drawLine(x + i, y, x + i, y + height);
        }
    }
    
}
