/*
 * A read-only text widget fills its box, draws its text either word-wrapped over several lines or
 * cut to one line with an ellipsis, then draws focus borders. The text is inset on each side by
 * the sum of border width, inner padding and text padding, 3 pixels by default. As in ProgressBar,
 * paint resolves a negative width against the parent's canvas, and a negative height turns on
 * automatic height, recomputed from the lines drawn. The parent must therefore be set before the
 * first paint when either size is negative.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextPanel implements Widget
{
    private int left = 0;
    private int top = 0;
    private int width = 0;
    private int height = 0;
    private int innerPadding = 1;
    private int textPadding = 1;
    private int borderWidth = 1;
    private boolean wrapText = true;
    /**
     * Becomes true on the first paint that sees a negative height and then stays true, so every
     * later paint recomputes height.
     */
    private boolean autoHeight;
    private TextRenderer font = Theme.plainFont;
    private String text;
    private boolean selected = false;
    private boolean focused = false;
    private Panel2 parent = null;
    private Thread thread = null;
    private Thread secondaryThread = null;
    private Thread tertiaryThread = null;
    
    public TextPanel(final int left, final int top, final int width, final int height, final String text) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.text = text;
    }
    
    public final void paint(final Graphics graphics) {
        if (!this.autoHeight) {
            if (this.width < 0) {
                this.width = this.parent.canvas.getWidth() - this.left + ((this.width == -1) ? 0 : this.width);
            }
            if (this.height < 0) {
                this.autoHeight = true;
            }
        }
        this.font.setColor(Theme.staticForeground);
        graphics.setColor(Theme.staticBackground);
        graphics.fillRect(this.left, this.top, this.width, this.height);
        if (this.wrapText) {
            // Vertical offset of the next line from top; it starts at the top inset and grows by
            // one font height per drawn line.
            int lineHeight = this.borderWidth + this.innerPadding + this.textPadding;
            String currentLine = new String();
            int lastSpaceIndex = 0;
            for (int i = 0; i < this.text.length(); ++i) {
                currentLine = new StringBuffer().append(currentLine).append(this.text.charAt(i)).toString();
                if (this.text.charAt(i) == ' ') {
                    // Records the buffer length just after the space, so a break keeps the space
                    // at the end of the drawn segment.
                    lastSpaceIndex = currentLine.length();
                }
                // A line is emitted once it overflows the width inside both side insets, or when
                // the last character has been appended.
                if (this.font.stringWidth(currentLine) > this.width - (this.borderWidth + this.innerPadding + this.textPadding << 1) || i == this.text.length() - 1) {
                    String segment;
                    if (lastSpaceIndex > 0 && i < this.text.length() - 1) {
                        // Word break: when the buffer "hello wor" overflows, lastSpaceIndex is 6,
                        // so "hello " is drawn and "wor" carries over to the next line.
                        segment = currentLine.substring(0, lastSpaceIndex);
                        currentLine = currentLine.substring(lastSpaceIndex);
                        lastSpaceIndex = 0;
                    }
                    else {
                        // The character that overflowed is left out of the drawn segment and starts
                        // the next line; the final flush draws the whole buffer.
                        segment = currentLine.substring(0, currentLine.length() - (i < this.text.length() - 1 ? 1 : 0));
                        // For example, "abcdefg" overflowing at g draws "abcdef" and carries "g"
                        // over.
                        currentLine = currentLine.substring(currentLine.length() - 1);
                        lastSpaceIndex = 0;
                    }
                    this.font.drawString(graphics, segment, this.left + (this.borderWidth + this.innerPadding + this.textPadding), this.top + lineHeight);
                    lineHeight += this.font.getHeight();
                }
            }
            if (this.autoHeight) {
                // With a font height of 10 and two lines drawn, height becomes 3 + 20 + 3 = 26;
                // empty text draws nothing and gives 6.
                this.height = lineHeight + (this.borderWidth + this.innerPadding + this.textPadding);
            }
        }
        else {
            String displayedText = null;
            // The single-line branch truncates only when the text is wider than the inner width, a
            // stricter test than the one ProgressBar uses.
            if (this.font.stringWidth(this.text) > this.width - (this.borderWidth + this.innerPadding + this.textPadding << 1)) {
                int visibleWidth = 0;
                int fullWidth = this.width - (this.borderWidth + this.innerPadding + this.textPadding << 1) - this.font.stringWidth("...");
                int i;
                for (i = 0; i < this.text.length() && visibleWidth < fullWidth; visibleWidth += this.font.charWidth(this.text.charAt(i)), ++i) {}
                // Drops the character that reached the available width before appending the
                // ellipsis.
                displayedText = new StringBuffer().append(this.text.substring(0, Math.max(i - 1, 0))).append("...").toString();
            }
            else {
                displayedText = this.text;
            }
            this.font.drawString(graphics, displayedText, this.left + (this.borderWidth + this.innerPadding + this.textPadding), this.top + (this.borderWidth + this.innerPadding + this.textPadding));
            if (this.autoHeight) {
                this.height = this.font.getHeight() + (this.borderWidth + this.innerPadding + this.textPadding << 1);
            }
        }
        graphics.setColor(Theme.staticAccent);
        if (this.focused) {
            // Focus adds an outer border and a second one inset by one border width; an unfocused
            // panel gets no border.
            PaintUtil.drawBorder(graphics, this.left, this.top, this.width - this.borderWidth, this.height - this.borderWidth, Theme.selectedBorder, Theme.selectedBorderAlt);
        }
        if (this.focused) {
            PaintUtil.drawBorder(graphics, this.left + this.borderWidth, this.top + this.borderWidth, this.width - (this.borderWidth << 1) - this.borderWidth, this.height - (this.borderWidth << 1) - this.borderWidth, this.focused ? Theme.selectedBorder : Theme.unselectedBorder, this.focused ? Theme.selectedBorderAlt : Theme.unselectedBorderAlt);
        }
        graphics.setColor(Theme.staticAccentAlt);
    }
    
    public final boolean handleKeyPress(final int keyCode) {
        return true;
    }
    
    public final boolean handleKeyRelease(final int keyCode) {
        return true;
    }
    
    public final boolean handleKeyHold(final int keyCode) {
        return true;
    }
    
    public final boolean pointerPressed(final int x, final int y) {
        return true;
    }
    
    public final boolean pointerReleased(final int x, final int y) {
        return true;
    }
    
    public final boolean pointerDragged(final int x, final int y) {
        return true;
    }
    
    public final void setOwner(final Panel2 owner) {
        this.parent = owner;
    }
    
    public final int getX() {
        return this.left;
    }
    
    public final int getY() {
        return this.top;
    }
    
    public final int getWidth() {
        return this.width;
    }
    
    public final int getHeight() {
        return this.height;
    }
    
    public final void setX(final int x) {
        this.left = x;
    }
    
    public final void setY(final int y) {
        this.top = y;
    }
    
    public final void setWidth(final int width) {
        this.width = width;
    }
    
    public final boolean isSelected() {
        return false;
    }
    
    public final void setSelected(final boolean selectedValue) {
        this.selected = false;
    }
    
    public final boolean isFocused() {
        return this.focused;
    }
    
    public final void setFocused(final boolean focusedValue) {
        this.focused = focusedValue;
    }
    
    public final boolean isFocusable() {
        return false;
    }
}
