package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds theme colours and fonts as mutable statics; every colour has a built-in default that
 * loadTheme may overwrite.
 */
public class Theme {

	public static int staticBackground = 0xFBFAF7;
	public static int staticForeground = 0x2A2A2A;
	public static int selectedGradientStart = 0xEEDC68;
	public static int selectedGradientEnd = 0xE49234;
	public static int selectedGradientMid = 0xE26A21;
	public static int selectedGradientAccent = 0xE5A43E;
	public static int unselectedBorder = 0xE3E5E4;
	public static int unselectedBorderAlt = 0xA8A8A8;
	public static int selectedBorder = 0xEEDC68;
	public static int selectedBorderAlt = 0xE26A21;
	public static int softBackground = 0xFBFAF7;
	public static int softBackgroundAlt = 0xB4B4B4;
	public static int staticAccent = 0xE3E5E4;
	public static int staticAccentAlt = 0xC8C8C8;
	public static int staticAccentMore = 0xDEDDDB;
	public static TextRenderer plainFont;
	public static TextRenderer largeFont;

	static {
		// Each font falls back to a system font when its image resource cannot be read, so class
		// loading never fails on a missing font file.
		try {
			plainFont = new ImageFont("/fonts/plain");
		} catch (IOException e) {
			plainFont = new SystemFont(0, 0, 8);
		}
		try {
			largeFont = new ImageFont("/fonts/large");
		} catch (IOException e) {
			largeFont = new SystemFont(0, 0, 0);
		}
		// The italic, bold and underlined fonts are built but not stored; only their loading side
		// effects remain.
		try {
			new ImageFont("/fonts/italic");
		} catch (IOException e) {
			new SystemFont(0, 2, 8);
		}
		try {
			new ImageFont("/fonts/bold");
		} catch (IOException e) {
			new SystemFont(0, 1, 8);
		}
		try {
			new ImageFont("/fonts/underlined");
		} catch (IOException e) {
			new SystemFont(0, 4, 8);
		}
	}
	public static int defaultSize = 75;

	private Theme() {
	}

	/**
	 * Reads the resource byte by byte into a string, one char per byte, so only single-byte text
	 * survives unchanged.
	 */
	public static void loadTheme(String path) {
		InputStream is = null;
		String content;
		MenuDefinition colorsMenu;
		XmlDocument theme = new XmlDocument();
		try {
			is = Class.forName("unnamed.Theme").getResourceAsStream(path);
			if (is != null) {
				content = "";
				int c;
				while ((c = is.read()) != -1) {
					content += (char) c;
				}

				theme.parse(content);
			}
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
		}
		// If the resource is missing or unreadable the document stays empty; a missing node ends
		// the load there, keeping the defaults of the colours not yet read.
		colorsMenu = theme.findByPath("xml/root/colors/static");
		if (colorsMenu == null)
			return;
		// Colours are hex text without a prefix; a malformed value throws NumberFormatException
		// and leaves earlier fields already updated.
		staticBackground = Integer.parseInt(colorsMenu.entries[0].label, 16);
		staticForeground = Integer.parseInt(colorsMenu.entries[1].label, 16);
		// Entries 2 to 4 and 8 are parsed only to validate them, so a bad value there still aborts
		// the load.
		Integer.parseInt(colorsMenu.entries[2].label, 16);
		Integer.parseInt(colorsMenu.entries[3].label, 16);
		Integer.parseInt(colorsMenu.entries[4].label, 16);

		staticAccent = Integer.parseInt(colorsMenu.entries[5].label, 16);
		staticAccentAlt = Integer.parseInt(colorsMenu.entries[6].label, 16);
		staticAccentMore = Integer.parseInt(colorsMenu.entries[7].label, 16);
		Integer.parseInt(colorsMenu.entries[8].label, 16);

		colorsMenu = theme.findByPath("xml/root/colors/gradient/selected/color");
		if (colorsMenu == null)
			return;
		selectedGradientStart = Integer.parseInt(colorsMenu.entries[0].label, 16);
		selectedGradientEnd = Integer.parseInt(colorsMenu.entries[1].label, 16);
		selectedGradientMid = Integer.parseInt(colorsMenu.entries[2].label, 16);
		selectedGradientAccent = Integer.parseInt(colorsMenu.entries[3].label, 16);
		
		colorsMenu = theme.findByPath("xml/root/colors/gradient/selected/area");
		if (colorsMenu == null)
			return;
		// Both area values are checked but never kept.
		Integer.parseInt(colorsMenu.entries[0].label, 16);
		Integer.parseInt(colorsMenu.entries[1].label, 16);
		
		colorsMenu = theme.findByPath("xml/root/colors/gradient/border/unselected");
		if (colorsMenu == null)
			return;
		unselectedBorder = Integer.parseInt(colorsMenu.entries[0].label, 16);
		unselectedBorderAlt = Integer.parseInt(colorsMenu.entries[1].label, 16);
		
		colorsMenu = theme.findByPath("xml/root/colors/gradient/border/selected");
		if (colorsMenu == null)
			return;
		selectedBorder = Integer.parseInt(colorsMenu.entries[0].label, 16);
		selectedBorderAlt = Integer.parseInt(colorsMenu.entries[1].label, 16);
		
		colorsMenu = theme.findByPath("xml/root/colors/gradient/softback");
		if (colorsMenu == null)
			return;
		softBackground = Integer.parseInt(colorsMenu.entries[0].label, 16);
		softBackgroundAlt = Integer.parseInt(colorsMenu.entries[1].label, 16);
	}
}
