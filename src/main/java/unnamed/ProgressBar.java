/*
 * A horizontal bar widget fills in proportion to value over maximum and draws a single-line label,
 * cut with an ellipsis when it is too wide. Width and height start negative, so the first paint
 * takes the width from the parent's canvas and switches to an automatic height of one font line
 * plus insets. Other code drives the bar through setValue, which repaints the parent canvas; keys
 * and pointer events also change the value. The static pause helper serves as the one-second tick
 * of the measurement thread.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ProgressBar implements Widget
{
    private int left;
    private int top;
    private int width;
    private int height;
    private int padding;
    private int gap;
    private int borderWidth;
    private boolean autoHeight;
    private int value;
    /**
     * Used as the divisor in paint and the multiplier in pointerReleased; a maximum of zero makes
     * paint throw ArithmeticException.
     */
    public int maximum;
    private TextRenderer font;
    public String label;
    private boolean selected;
    private boolean focused;
    public boolean enabled;
    /**
     * setValue and the width calculation in paint both use this, so it must be set before either
     * runs.
     */
    public Panel2 parent;
    private Thread thread;
    private Thread secondaryThread;
    private Thread tertiaryThread;
    
    /**
     * Only owner and y are stored; left starts at 0 and width and height at -1, so paint sizes the
     * bar.
     */
    public ProgressBar(final Panel2 owner, final int x, final int y, final int width, final int height) {
        this.padding = 1;
        this.gap = 1;
        this.borderWidth = 1;
        this.value = 0;
        this.maximum = 100;
        this.font = Theme.plainFont;
        this.label = "";
        this.selected = false;
        this.focused = false;
        this.enabled = false;
        this.thread = null;
        this.secondaryThread = null;
        this.tertiaryThread = null;
        this.parent = owner;
        this.left = 0;
        this.top = y;
        this.width = -1;
        this.height = -1;
    }
    
    public final void paint(final Graphics graphics) {
        if (!this.autoHeight) {
            if (this.width < 0) {
                // -1 means the rest of the canvas width from left, and any other negative value
                // also subtracts its magnitude. With a 240-pixel canvas and left 0, -1 gives 240
                // and -5 gives 235.
                this.width = this.parent.canvas.getWidth() - this.left + ((this.width == -1) ? 0 : this.width);
            }
            if (this.height < 0) {
                this.autoHeight = true;
            }
        }
        if (this.autoHeight) {
            // Height is one font line plus the inset, border plus padding plus gap, on top and
            // bottom; it is set before the fill and borders use it.
            this.height = this.font.getHeight() + (this.borderWidth + this.padding + this.gap << 1);
        }
        graphics.setColor(Theme.staticBackground);
        graphics.fillRect(this.left, this.top, this.width, this.height);
        graphics.setColor(Theme.staticForeground);
        graphics.setColor(Theme.staticAccent);
        if (this.focused) {
            PaintUtil.drawBorder(graphics, this.left, this.top, this.width - this.borderWidth, this.height - this.borderWidth, Theme.selectedBorder, Theme.selectedBorderAlt);
        }
        // The inner border sits one border width in. When focused it uses the selected colours,
        // unless the bar is selected, which switches back to the unselected pair.
        PaintUtil.drawBorder(graphics, this.left + this.borderWidth, this.top + this.borderWidth, this.width - (this.borderWidth << 1) - this.borderWidth, this.height - (this.borderWidth << 1) - this.borderWidth, this.focused ? (this.selected ? Theme.unselectedBorder : Theme.selectedBorder) : Theme.unselectedBorder, this.focused ? (this.selected ? Theme.unselectedBorderAlt : Theme.selectedBorderAlt) : Theme.unselectedBorderAlt);
        PaintUtil.drawGradient(graphics, this.left + this.borderWidth + this.padding, this.top + this.borderWidth + this.padding, this.width - (this.borderWidth + this.padding << 1) - this.gap, this.height - (this.borderWidth + this.padding << 1), Theme.softBackgroundAlt, Theme.softBackground);
        // The fill width is the track width scaled by value / maximum in integer arithmetic. With
        // width 240 the track is 240 - 4 - 1 = 235, so value 5 of 10 fills 117 pixels.
        PaintUtil.drawSplitGradient(graphics, this.left + this.borderWidth + this.padding, this.top + this.borderWidth + this.padding, (this.width - (this.borderWidth + this.padding << 1) - this.gap) * this.value / this.maximum, this.height - (this.borderWidth + this.padding << 1), Theme.selectedGradientStart, Theme.selectedGradientEnd, Theme.selectedGradientMid, Theme.selectedGradientAccent, Theme.gradientSplit);
        graphics.setColor(Theme.staticForeground);
        String displayedText = null;
        // The label is cut when it is at least as wide as the whole bar, not just the inner area.
        if (this.font.stringWidth(this.label) >= this.width) {
            int visibleWidth = 0;
            final int fullWidth = this.width - (this.borderWidth + this.padding + this.gap << 1) - this.font.stringWidth("...");
            int i;
            // Adds character widths until the running total reaches the room left after the insets
            // and the ellipsis; i ends one past the last character counted.
            for (i = 0; i < this.label.length() && visibleWidth < fullWidth; visibleWidth += this.font.charWidth(this.label.charAt(i)), ++i) {}
            displayedText = new StringBuffer().append(this.label.substring(0, i - 2)).append("...").toString();
        }
        else {
            displayedText = this.label;
        }
        this.font.setColor(Theme.staticForeground);
        this.font.drawString(graphics, displayedText, this.left + (this.borderWidth + this.padding + this.gap), this.top + (this.borderWidth + this.padding + this.gap));
        graphics.setColor(Theme.staticAccent);
        // The focus borders are drawn again after the label, so they lie on top of the text.
        if (this.focused) {
            PaintUtil.drawBorder(graphics, this.left, this.top, this.width - this.borderWidth, this.height - this.borderWidth, Theme.selectedBorder, Theme.selectedBorderAlt);
        }
        if (this.focused) {
            PaintUtil.drawBorder(graphics, this.left + this.borderWidth, this.top + this.borderWidth, this.width - (this.borderWidth << 1) - this.borderWidth, this.height - (this.borderWidth << 1) - this.borderWidth, this.focused ? (this.selected ? Theme.unselectedBorder : Theme.selectedBorder) : Theme.unselectedBorder, this.focused ? (this.selected ? Theme.unselectedBorderAlt : Theme.selectedBorderAlt) : Theme.unselectedBorderAlt);
        }
        graphics.setColor(Theme.staticAccentAlt);
        if (this.selected) {
            PaintUtil.drawBorder(graphics, this.left + this.borderWidth + this.padding, this.top + this.borderWidth + this.padding, this.width - (this.borderWidth + this.padding << 1) - this.borderWidth, this.height - (this.borderWidth + this.padding << 1) - this.borderWidth, Theme.selectedBorder, Theme.selectedBorderAlt);
        }
    }
    
    public final boolean handleKeyPress(final int keyCode) {
        if (KeyActions.isLeft(keyCode)) {
            // Left and right keys step the value by one, and the result is clamped to 0..100
            // regardless of maximum.
            --this.value;
        }
        else if (KeyActions.isRight(keyCode)) {
            ++this.value;
        }
        if (this.value < 0) {
            this.value = 0;
        }
        else if (this.value > 100) {
            this.value = 100;
        }
        return true;
    }
    
    public final boolean handleKeyRelease(final int keyCode) {
        return true;
    }
    
    public final boolean handleKeyHold(final int keyCode) {
        // Holding a key repeats the same single step as a press.
        this.handleKeyPress(keyCode);
        return true;
    }
    
    public final boolean pointerPressed(final int x, final int y) {
        // Press, drag and release all move the value to the pointer position.
        this.pointerReleased(x, y);
        return true;
    }
    
    public final boolean pointerReleased(final int x, final int y) {
        // maps the horizontal position across the bar to a value
        final int converted = this.maximum * (x - this.left);
        this.setValue(converted / this.width);
        return true;
    }
    
    public final boolean pointerDragged(final int x, final int y) {
        this.pointerReleased(x, y);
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
    
    public final void setWidth(final int newWidth) {
        this.width = newWidth;
    }
    
    public final boolean isSelected() {
        return this.selected;
    }
    
    public final void setSelected(final boolean selectedValue) {
        this.selected = selectedValue;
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
    
    public final void setValue(final int newValue) {
        // Accepts any value without clamping and repaints the parent canvas at once, so parent
        // must be set.
        this.value = newValue;
        this.parent.canvas.repaint();
    }
    
    private ProgressBar() {
    }
    
    /**
     * Sleeps for the given milliseconds and swallows any exception, so an interrupt silently
     * shortens the pause.
     */
    public static void pause(final int millis) {
        try {
            Thread.sleep(millis);
        }
        catch (Exception ex) {}
    }
}
