/*
 * Holds the app's colours and text renderers as static fields, with built-in defaults that
 * loadTheme can overwrite from an XML resource. Fonts are set once when the class loads. Each
 * comes from an image font resource, with a system font as the fallback when loading throws
 * IOException. loadTheme reads hex colour attributes by position from fixed node paths, in a fixed
 * order.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;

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
		try {
			plainFont = new ImageFont("/fonts/plain");
		} catch (IOException e) {
			plainFont = new SystemFont(0, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		}
		try {
			largeFont = new ImageFont("/fonts/large");
		} catch (IOException e) {
			largeFont = new SystemFont(0, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		}
		try {
			new ImageFont("/fonts/italic");
		} catch (IOException e) {
			new SystemFont(0, Font.STYLE_ITALIC, Font.SIZE_SMALL);
		}
		try {
			new ImageFont("/fonts/bold");
		} catch (IOException e) {
			new SystemFont(0, Font.STYLE_BOLD, Font.SIZE_SMALL);
		}
		try {
			new ImageFont("/fonts/underlined");
		} catch (IOException e) {
			new SystemFont(0, Font.STYLE_UNDERLINED, Font.SIZE_SMALL);
		}
	}
	/**
	 * Where a selection's two gradients meet, as a percentage of its height.
	 */
	public static int gradientSplit = 75;

	private Theme() {
	}

	/**
	 * Reads the resource one byte at a time, so each byte becomes one char and multi-byte text is
	 * not decoded. The XML is parsed only if the whole read succeeds.
	 */
	public static void loadTheme(String path) {
		InputStream is = null;
		String content;
		MenuDefinition node;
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
				// The stream is closed whether or not reading failed, and any error on close is
				// ignored.
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
		}
		// If the resource is missing or unreadable the document stays empty; a missing node ends
		// the load there, keeping the defaults of the colours not yet read.
		node = theme.findByPath("xml/root/colors/static");
		if (node == null)
			return;
		staticBackground = Integer.parseInt(node.attributes[0].value, 16);
		staticForeground = Integer.parseInt(node.attributes[1].value, 16);
		Integer.parseInt(node.attributes[2].value, 16);
		Integer.parseInt(node.attributes[3].value, 16);
		Integer.parseInt(node.attributes[4].value, 16);

		staticAccent = Integer.parseInt(node.attributes[5].value, 16);
		staticAccentAlt = Integer.parseInt(node.attributes[6].value, 16);
		staticAccentMore = Integer.parseInt(node.attributes[7].value, 16);
		Integer.parseInt(node.attributes[8].value, 16);

		node = theme.findByPath("xml/root/colors/gradient/selected/color");
		if (node == null)
			return;
		selectedGradientStart = Integer.parseInt(node.attributes[0].value, 16);
		selectedGradientEnd = Integer.parseInt(node.attributes[1].value, 16);
		selectedGradientMid = Integer.parseInt(node.attributes[2].value, 16);
		selectedGradientAccent = Integer.parseInt(node.attributes[3].value, 16);
		
		node = theme.findByPath("xml/root/colors/gradient/selected/area");
		if (node == null)
			return;
		Integer.parseInt(node.attributes[0].value, 16);
		Integer.parseInt(node.attributes[1].value, 16);
		
		node = theme.findByPath("xml/root/colors/gradient/border/unselected");
		if (node == null)
			return;
		unselectedBorder = Integer.parseInt(node.attributes[0].value, 16);
		unselectedBorderAlt = Integer.parseInt(node.attributes[1].value, 16);
		
		node = theme.findByPath("xml/root/colors/gradient/border/selected");
		if (node == null)
			return;
		selectedBorder = Integer.parseInt(node.attributes[0].value, 16);
		selectedBorderAlt = Integer.parseInt(node.attributes[1].value, 16);
		
		node = theme.findByPath("xml/root/colors/gradient/softback");
		if (node == null)
			return;
		softBackground = Integer.parseInt(node.attributes[0].value, 16);
		softBackgroundAlt = Integer.parseInt(node.attributes[1].value, 16);
	}
}
