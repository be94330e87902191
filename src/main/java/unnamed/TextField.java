package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

/**
 * Panel component that shows a text and opens a text input box when it gets
 * selected.
 */
public final class TextField implements Widget {

	/**
	 * The panel that this component belongs to.
	 * 
	 * Its canvas provides the screen width.
	 */
	public Panel2 panel = null;

	/**
	 * Stores the X coordinate of the component.
	 */
	private int _x;

	/**
	 * Stores the Y coordinate of the component.
	 */
	private int _y;

	/**
	 * Stores the width of the component.
	 * 
	 * A negative width is taken relative to the right edge of the canvas.
	 */
	private int _width;

	/**
	 * Stores the height of the component.
	 * 
	 * A negative height enables the automatic height.
	 */
	private int _height;

	/**
	 * The spacing between the outer border and the inner border.
	 */
	private int _fuzz = 1;

	/**
	 * The padding around the text inside the component.
	 */
	private int _padding = 1;

	/**
	 * The spacing between the inner border and the selection border.
	 */
	private int _spacing = 1;

	/**
	 * The maximum allowed size of the text inside the input box.
	 */
	private int _maxSize = 2048;

	/**
	 * Stores if the text inside the text field will automatically wrap under
	 * the previous line.
	 */
	private boolean _isWrapping = true;

	/**
	 * Stores if the text field will automatically resize to match the text
	 * contents.
	 */
	private boolean _autoHeight = false;

	/**
	 * Title of the text input box.
	 */
	public String title;

	/**
	 * Stores the text that is currently in the text field.
	 */
	public String text;

	/**
	 * References a javax.microedition.lcdui.TextField constraints field to give
	 * a form component properties like PASSWORD or ANY.
	 */
	public int constraints = 0;

	/**
	 * Stores if the component is currently selected.
	 * 
	 * Selecting the component opens the text input box.
	 */
	private boolean _selected = false;

	/**
	 * Stores if the component currently has the focus.
	 */
	private boolean _focused = false;

	/**
	 * Stores if the component can be focused at all.
	 */
	private boolean _focusable = true;

	/**
	 * Creates a new form component to allow text input.
	 * 
	 * Position and size start out negative and are set later.
	 * 
	 * @param x
	 *            X coordinate (not used)
	 * @param y
	 *            Y coordinate (not used)
	 * @param width
	 *            width (not used)
	 * @param height
	 *            height (not used)
	 */
	public TextField(int x, int y, int width, int height) {
		
		// Position and size are always reset to -1, so the arguments never take effect; paint()
		// then stretches the width to the canvas edge and switches on the automatic height.
		try {
			this._x = -1;
			this._y = -1;
			this._width = -1;
			this._height = -1;
		}
		catch (Exception ex) {
		}
	}

	public final void paint(Graphics g) {

		// Sizing runs only until _autoHeight is set, so a negative width is resolved once and then
		// stays as an absolute value.
		if (!_autoHeight) {
			if (_width < 0) {
				// -1 means up to the right edge; any other negative value is a further inset from
				// it. For example, canvas 240, _x 10, _width -20 gives 240 - 10 - 20 = 210.
				_width = panel.canvas.getWidth() - _x + (_width == -1 ? 0 : _width);
			}
			if (_height < 0){
				// The first paint runs with a negative height, so fillRect and the borders use the
				// old value until this paint sets _height; the correct size shows on the next
				// repaint.
				_autoHeight = true;
			}
		}
		
		
		g.setColor(Theme.staticBackground);
		Theme.plainFont.setColor(Theme.staticForeground);
		g.fillRect(_x, _y, _width, _height);
		
		
		if (_isWrapping) {
			
			int last_whitespace = 0;
			String line = "";
			
			
			// Lines are laid out from the inset of outer border, spacing and padding; with the
			// defaults the first line starts 3 pixels below _y.
			int current_line_y = _fuzz + _spacing + _padding;
			
			for (int i = 0; i < text.length(); ++i) {
				line += text.charAt(i);
				
				if (text.charAt(i) == ' ') {
					last_whitespace = line.length();
				}
				
				// A line is flushed once it overflows the width inside both side insets or at the
				// last character, so the final partial line is always drawn.
				if (Theme.plainFont.stringWidth(line) > _width - (_fuzz + _spacing + _padding << 1) || i == text.length() - 1) {
					String segment;
					
					// Breaking after the last space keeps words whole; the last chunk of the text
					// is never split this way.
					if (last_whitespace > 0 && i < text.length() - 1) {
						segment = line.substring(0, last_whitespace);
						line = line.substring(last_whitespace);
						last_whitespace = 0;
					} else {
						// Without a space the character that overflowed is carried into the next
						// line and left out of this one; the last chunk is drawn whole.
						segment = line.substring(0, line.length() - (i < text.length() - 1 ? 1 : 0));
						line = line.substring(line.length() - 1);
						last_whitespace = 0;
					}
					
					Theme.plainFont.drawString(g, segment, _x + (_fuzz + _spacing + _padding), _y + current_line_y);
					
					current_line_y += Theme.plainFont.getHeight();
				}				
			}
			
			if (_autoHeight) {
				// An empty text draws no line, so the height still reserves one font line.
				if (current_line_y == _fuzz + _spacing + _padding) {
					_height = Theme.plainFont.getHeight() + (_fuzz + _spacing + _padding);
				} else {
					// << binds weaker than +, so this is (fuzz + spacing + padding) * 2: 3 << 1 =
					// 6 pixels below the last line.
					_height = current_line_y + (_fuzz + _spacing + _padding << 1);
				}				
			}
		}
		
		else {
			
			String line = text;
			
			// cut the text and append "..." if it does not fit
			if (Theme.plainFont.stringWidth(text) > _width - (_fuzz + _spacing + _padding << 1)) {
				int k = 0;
				int j = 0;
				// Again (inset) << 1, so the room for characters is the width minus both insets
				// minus the width of "...".
				int max_length = _width - (_fuzz + _spacing + _padding << 1) - Theme.plainFont.stringWidth("...");
				
				// k stops at the first character that reaches max_length, so it counts one
				// character past the fit.
				while (k < text.length() && j < max_length) {
					j += Theme.plainFont.charWidth(text.charAt(k));
					k += 1;
				}
				
				// Dropping the character past the fit leaves space for the ellipsis.
				line = text.substring(0, Math.max(k - 1, 0)) + "...";
			}
			
			Theme.plainFont.drawString(g, line, _x + _fuzz + _spacing + _padding, _y + _fuzz + _spacing + _padding);
			
			if (_autoHeight) {
				_height = Theme.plainFont.getHeight() + (_fuzz + _spacing + _padding << 1);
			}

		}
		
		
		g.setColor(Theme.staticAccent);
		
		
		if (_focused)
			PaintUtil.drawBorder(
					g,
					_x,
					_y,
					_width - _fuzz,
					_height - _fuzz,
					_focused ? Theme.selectedBorder
							: Theme.unselectedBorder,
					_focused ? Theme.selectedBorderAlt
							: Theme.unselectedBorderAlt);

		// The inner border is highlighted while focused and not selected; while selected the
		// separate selection border below carries the highlight.
		PaintUtil.drawBorder(
				g,
				_x + _fuzz,
				_y + _fuzz,
				_width - (_fuzz << 1) - _fuzz,
				_height - (_fuzz << 1) - _fuzz,
				_focused ? (_selected ? Theme.unselectedBorder
						: Theme.selectedBorder) : Theme.unselectedBorder,
				_focused ? (_selected ? Theme.unselectedBorderAlt
						: Theme.selectedBorderAlt) : Theme.unselectedBorderAlt);

		g.setColor(Theme.staticAccentAlt);
		if (_selected)
			PaintUtil.drawBorder(g, _x + _fuzz + _spacing, _y + _fuzz
					+ _spacing, _width
					- (_fuzz + _spacing << 1) - _fuzz, _height
					- (_fuzz + _spacing << 1) - _fuzz,
					Theme.selectedBorder, Theme.selectedBorderAlt);
	}

	public final boolean handleKeyPress(int keyCode) {
		
		return true;

	}
	
	public final boolean handleKeyRelease(int keyCode) {
		
		return true;
		
	}
	
	public final boolean handleKeyHold(int keyCode) {
		
		return true;
		
	}
	
	public final boolean pointerPressed(int px, int py) {
		
		return true;

	}
	
	public final boolean pointerReleased(int px, int py) {
		
		return true;
		
	}
	

	public final boolean pointerDragged(int px, int py) {
		
		return true;
		
	}
	
	public final void setOwner(Panel2 owner) {
		this.panel = owner;

	}

	public final int getX() {
		return this._x;
	}

	public final int getY() {
		return this._y;
	}

	public final int getWidth() {
		return this._width;
	}

	public final int getHeight() {
		return this._height;
	}

	public final void setX(int x) {
		this._x = x;
	}

	public final void setY(int y) {
		this._y = y;
		
	}

	public final void setWidth(int width) {
		this._width = width;

	}

	public final boolean isSelected() {
		return _selected;
	}

	public final void setSelected(boolean selected) {
		this._selected = selected;
		if (selected){
			// The TextBox is built with the current text, _maxSize and constraints; text longer
			// than _maxSize or not matching the constraints makes the TextBox constructor throw.
			final TextBox t = new TextBox(title, text, _maxSize, constraints);
			// The current screen is kept so the listener can return to it after input.
			Displayable d = Display.getDisplay(Platform.midlet).getCurrent();
			

			Command ok = new Command("OK", Command.OK, 5);
			t.setCommandListener(new TextBoxListener(this, d, t));
			t.addCommand(ok);

			Display.getDisplay(Platform.midlet).setCurrent(t);
		}
		
	}

	public final boolean isFocused() {
		return this._focused;
	}

	public final void setFocused(boolean focused) {
		this._focused = focused;

	}

	public final boolean isFocusable() {
		return this._focusable;
	}

}
