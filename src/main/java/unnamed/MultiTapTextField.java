/*
 * A single-line keypad text field using multi-tap. Repeated presses of one digit key cycle through
 * that key's letters, while a different key or a pause starts the next character. handleKeyPress
 * edits a StringBuffer at the cursor and copies it into text, which paint draws shifted by a
 * scroll offset that updateScroll keeps. The first selection starts one PollThread, which can use
 * the static updateBlink and isBlinkerStarted. newSequence is shared by the key handler and that
 * thread.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MultiTapTextField implements Widget {
	private int x;
	private int y;
	private int width;
	private boolean selected;
	private boolean focused;
	private boolean blinkerStarted;
	private Panel2 owner;
	/**
	 * Indexed as [layout][key code minus KEY_NUM1]; each string lists a key's characters in press
	 * order.
	 */
	private static final String[][] multiTapTable;
	private StringBuffer buffer = new StringBuffer();
	private String text = "";
	private int lastKey;
	/**
	 * Index of the current key's character, counted from 0 and wrapped at that key's string
	 * length.
	 */
	private int pressCount;
	/**
	 * Pixel shift applied to the text. It starts at 0, and updateScroll only ever sets it to 0 or
	 * less, so long text scrolls left.
	 */
	private int scrollX;
	private long lastKeyTime;
	/**
	 * Index into buffer where the next character goes, kept between 0 and the buffer length.
	 */
	private int cursor;
	private int cursorX;
	private boolean cursorBlinkOn;
	private long blinkTime;
	private boolean newSequence;

	/**
	 * Keeps the cursor's pixel position inside 0..width. For example, with width 100, cursorX 130
	 * and scrollX 0, scrollX becomes -30 and the cursor is drawn at 100.
	 */
	private void updateScroll() {
		this.cursorX = Theme.plainFont.stringWidthRange(this.text, 0, this.cursor);
		if (this.cursorX + this.scrollX < 0) {
			this.scrollX = -cursorX;
		} else if (this.cursorX + this.scrollX > this.width) {
			this.scrollX = this.width - this.cursorX;
		}
	}

	public final void paint(Graphics graphics) {
		graphics.translate(this.x, this.y);

		graphics.setColor(16777215);
		graphics.fillRect(0, 0, this.width, 0);

		graphics.setColor(0);
		Theme.plainFont.setColor(0);
		Theme.plainFont.drawString(graphics, this.text, this.scrollX, 0);
		// The cursor line is drawn only after a sequence has ended, so it stays hidden while the
		// last letter can still change.
		if (this.cursorBlinkOn && this.newSequence) {
			graphics.drawLine(this.cursorX + this.scrollX, 0, this.cursorX + this.scrollX, 0);
		}

		graphics.translate(-this.x, -this.y);
	}

	public final boolean handleKeyPress(int k) {
		if (KeyActions.isKeyCodeA(k)) {
			// Key A deletes the character before the cursor; at the start of the text it deletes
			// nothing.
			if (this.buffer.length() > 0 && this.cursor > 0) {
				this.cursor--;
				this.buffer.deleteCharAt(this.cursor);
				this.text = this.buffer.toString();
			}
			this.updateScroll();
			this.newSequence = true;
		} else if (k >= Canvas.KEY_NUM2 && k <= Canvas.KEY_NUM9 || k == Canvas.KEY_POUND) {
			int code = k;
			// A different key, or an ended sequence, starts a new character; pressing the same key
			// again counts one more press. The choice is read once, as the poll thread may end the
			// sequence meanwhile.
			boolean insert = this.newSequence || code != this.lastKey;
			if (insert) {
				this.newSequence = true;
				this.lastKey = code;
				this.pressCount = 0;
			} else {
				this.pressCount++;
			}

			// Index code - KEY_NUM1 maps key '2' (50) to entry 1 ("abc2"), and '9' (57) to entry 8;
			// entry 0 is never used here. '#' gives a space. Only the first (Latin) layout is ever
			// used.
			String chars = Canvas.KEY_NUM2 <= code && code <= Canvas.KEY_NUM9 ? multiTapTable[0][code - Canvas.KEY_NUM1] : (code != Canvas.KEY_POUND && code != Canvas.KEY_NUM0 ? null : " ");
			if (chars != null) {
				// One subtraction is enough because pressCount grows by one per press. On "abc2",
				// the fifth press makes pressCount 4, which wraps to 0 and gives 'a' again.
				if (this.pressCount >= chars.length()) {
					this.pressCount -= chars.length();
				}

				if (insert) {
					this.buffer.insert(this.cursor, chars.charAt(this.pressCount));
					this.cursor++;
				} else {
					// A repeat press overwrites the character inserted at the start of this
					// sequence, which sits just before the cursor.
					this.buffer.setCharAt(this.cursor - 1, chars.charAt(this.pressCount));
				}

				this.text = this.buffer.toString();
				this.updateScroll();
				this.lastKeyTime = System.currentTimeMillis();
				// Opens the sequence; updateBlink closes it a second after lastKeyTime.
				this.newSequence = false;
			}
		} else if (k != Canvas.KEY_NUM1) {
			if (KeyActions.isLeftNotKey4(k)) {
				if (this.cursor > 0) {
					this.cursor--;
				} else {
					return true;
				}
			} else if (KeyActions.isRightNotKey6(k)) {
				if (this.cursor < this.buffer.length()) {
					// While a sequence is open, the right key does not move the cursor; it only
					// closes the sequence at the newSequence assignment below.
					if (this.newSequence) {
						this.cursor++;
					}
				} else {
					return true;
				}
			} else {
				// Unrecognised keys return here without changing the scroll or sequence state.
				return true;
			}

			this.updateScroll();
			this.newSequence = true;
		}

		return true;
	}

	public final boolean handleKeyRelease(int n) {
		return true;
	}

	public final boolean handleKeyHold(int k) {
		if (KeyActions.isKeyCodeA(k)) {
			// Holding key A clears the whole text, while any other held key counts as one more
			// press.
			this.buffer = new StringBuffer();
			this.text = "";
			this.cursor = 0;
			this.cursorX = 0;
		} else {
			this.handleKeyPress(k);
		}

		return true;
	}

	public final boolean pointerPressed(int x, int y) {
		return true;
	}

	public final boolean pointerReleased(int x, int y) {
		return true;
	}

	public final boolean pointerDragged(int x, int y) {
		return true;
	}

	public final void setOwner(Panel2 panel) {
		this.owner = panel;
	}

	public final int getX() {
		return this.x;
	}

	public final int getY() {
		return this.y;
	}

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return 0;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final void setWidth(int w) {
		this.width = w;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final void setSelected(boolean b) {
		this.selected = b;
		// blinkerStarted is never reset, so each field starts at most one PollThread, on its first
		// selection.
		if (b && !this.blinkerStarted) {
			this.blinkerStarted = true;
			Thread thread = new PollThread(this);
			thread.start();
		}

	}

	public final boolean isFocused() {
		return this.focused;
	}

	public final void setFocused(boolean b) {
		this.focused = b;
	}

	public final boolean isFocusable() {
		return false;
	}

	static boolean isBlinkerStarted(MultiTapTextField field) {
		return field.blinkerStarted;
	}

	// Toggles the cursor blink and ends the current multi-tap sequence once its time has passed.
	static void updateBlink(MultiTapTextField field) {
		long time = System.currentTimeMillis();
		// blinkTime is set to the current time, so the blink flips on every call made at least a
		// millisecond after the last flip. The blink rate therefore follows how often the caller
		// polls.
		if (field.blinkTime < time) {
			field.cursorBlinkOn = !field.cursorBlinkOn;
			field.blinkTime = time;
		}

		// A sequence ends a second after its last press.
		if (!field.newSequence && field.lastKeyTime + 1000 < time) {
			field.newSequence = true;
		}

	}

	static Panel2 getOwner(MultiTapTextField field) {
		return field.owner;
	}

	// Multi-tap character tables: Latin, Russian and Ukrainian layouts.
	static {
		String[][] strings = new String[][]{{".,-", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"}, {".,-", "абвг", "деёжз", "ийкл", "мноп", "рсту", "фхцч", "шщъы", "ьэюя"}, {".,-", "абвгґ", "дежзє", "ийклії", "мноп", "рсту", "фхцч", "шщ", "ьюя"}};
		multiTapTable = strings;
	}
}
