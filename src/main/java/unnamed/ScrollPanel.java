/*
 * A list widget of TaskHandle rows with a scroll bar, drawn with Theme colours and font, whose
 * selection moves by key or pointer and whose selected row's worker can be run. paint settles the
 * real size, counts the rows that fit, scrolls to keep the selection in view, stores each visible
 * row's hit box in its TaskHandle and draws the bar. Key handlers change selectedIndex and
 * repaint; pointer handlers hit-test the boxes stored by the last paint. setOwner must come before
 * paint or any handled key, since both use owner.canvas.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollPanel implements Widget
{
    private int posX;
    private int posY;
    private int width;
    private int height;
    /**
     * Insets in pixels on each side, outermost first: border, then margin, then padding;
     * scrollBarWidth is the bar's width inside them.
     */
    private int margin;
    private int padding;
    private int border;
    private int scrollBarWidth;

    /**
     * When true, handleKeyPress also accepts the alternative tests KeyActions.isKey2, isKey8,
     * isLeft, isRight and isKey5.
     */
    private boolean altKeys;
    /**
     * When true, moving up from the first row or down from the last jumps to the other end.
     */
    private boolean wrap;
    private Vector items;
    /**
     * Row count set by updateItemCount; paint and the handlers use it instead of items.size().
     */
    private int itemCount;

    private int selectedIndex;
    /**
     * Index of the first visible row, changed by paint and the pointer handlers; visibleCount is
     * the number of rows that fit, set by paint.
     */
    private int scrollIndex;
    private int visibleCount;

    private boolean selected;
    private boolean focused;
    private boolean enabled;

    private Panel2 owner;

    private Thread primaryThread;
    private Thread secondaryThread;
    private Thread tertiaryThread;

    /**
     * The x, y and width arguments are not used: the widget starts at 0,0 with width -1, which
     * paint turns into a width reaching the canvas's right edge; height is kept.
     */
    public ScrollPanel(int x, int y, int width, int height)
    {
        try
        {
            posX = 0;
            posY = 0;
            this.width = -1;
            this.height = height;
            margin = 1;
            padding = 1;
            border = 1;
            scrollBarWidth = 5;
            altKeys = true;
            wrap = true;
            selectedIndex = 0;
            scrollIndex = 0;
            visibleCount = 0;
            selected = false;
            focused = false;
            enabled = true;
            items = new Vector();
            owner = null;
            primaryThread = null;
            secondaryThread = null;
            tertiaryThread = null;
        }
        catch (Exception e)
        {
        }
    }

    public final void paint(Graphics graphics)
    {
        // A y of -1 lets the list shrink to its items and stay bottom-aligned
        boolean flag = false;
        if (posY == -1)
        {
            // The request is cleared here, so only this paint treats the list as bottom-aligned.
            flag = true;
            posY = 0;
        }
        if (width < 0)
        {
            // A negative width is resolved once against the canvas: -1 reaches the right edge,
            // another negative value stops that many pixels short of it. Example: canvas 240, posX
            // 10, width -20: width 210.
            width = owner.canvas.getWidth() - posX + (width != -1 ? width : 0);
        }
        if (height < 0)
        {
            // Height follows the same rule, measured from posY to the canvas bottom.
            height = owner.canvas.getHeight() - posY + (height != -1 ? height : 0);
        }
        // An empty list draws nothing, not even its background, and keeps the previous
        // visibleCount.
        if (items.isEmpty())
        {
            return;
        }
        // Rows that fit: the height less the insets on both sides and one more border, over the
        // font height. Example: height 60, insets 3, font 12: (60-6-1)/12 = 4 rows.
        visibleCount = (height - ((border + margin + padding) << 1) - border) / Theme.plainFont.getHeight();
        if (visibleCount > itemCount)
        {
            visibleCount = itemCount;
            if (flag)
            {
                int old_height = height;
                // Example: height 60, 2 items, font 12: height becomes 2*12+6+1 = 31 and posY
                // grows by 29, keeping the bottom edge where it was.
                height = visibleCount * Theme.plainFont.getHeight() + ((border + margin + padding) << 1) + border;
                posY += old_height - height;
            }
        }
        graphics.setColor(Theme.staticBackground);
        graphics.fillRect(posX, posY, width, height);
        graphics.setColor(Theme.staticAccent);
        if (focused) 
        {
            PaintUtil.drawBorder(graphics, posX, posY, width-border, height-border, Theme.selectedBorder, Theme.selectedBorderAlt);
        }
        // The inner border is highlighted only while focused and not selected; a selected list
        // gets its own third border instead.
        PaintUtil.drawBorder(graphics, posX+border, posY+border, width-((border)<<1)-border,
            height-((border)<<1)-border,
            focused ? !selected ? Theme.selectedBorder : Theme.unselectedBorder: Theme.unselectedBorder,
            focused ? !selected ? Theme.selectedBorderAlt : Theme.unselectedBorderAlt : Theme.unselectedBorderAlt);
        graphics.setColor(Theme.staticAccentAlt);
        if (selected) 
        {
            PaintUtil.drawBorder(graphics, posX + border + margin, posY + border + margin, width - ((border + margin) << 1) - border, height
                - ((border + margin) << 1) - border, Theme.selectedBorder, Theme.selectedBorderAlt);
        }
        // Rows and the bar are clipped to the area inside border and margin; the clip is set to
        // the full canvas at the end.
        graphics.setClip(posX + border + margin, posY + border + margin, width - ((border + margin) << 1) - border, height
            - ((border + margin) << 1) - border);
        // Scrolls so the selection stays visible: up to it when it is above the window, or so it
        // sits on the last row when it is below. A selection left at -1 by a key on the empty
        // list scrolls to the top.
        if (selectedIndex - scrollIndex <= 0)
        {
            scrollIndex = Math.max(selectedIndex, 0);
        }
        else if (visibleCount <= selectedIndex - scrollIndex)
        {
            // Example: visibleCount 4, scrollIndex 0, selectedIndex 6: scrollIndex becomes 3,
            // showing rows 3 to 6 with the selection last.
            scrollIndex = selectedIndex - (visibleCount - 1);
        }
        for (int i = 0; i < visibleCount && i + scrollIndex < itemCount; i++)
        {
            TaskHandle item = (TaskHandle) items.elementAt(i + scrollIndex);
            if (item == null)
            {
                break;
            }
            // The TaskHandle keeps the row's hit box: x, y, width and height.
            // pointerPressed, pointerReleased and pointerDragged read these values back, so they are
            // only valid after a paint.
            item.x = posX + border + margin + padding;
            item.y = posY + border + margin + padding + i * Theme.plainFont.getHeight();
            item.width = width - ((border + margin + padding) << 1) - scrollBarWidth - padding;
            item.height = Theme.plainFont.getHeight();
            if (i + scrollIndex == selectedIndex)
            {
                PaintUtil.drawSplitGradient(graphics, item.x, item.y,
                    item.width - padding, item.height,
                    Theme.selectedGradientStart, Theme.selectedGradientEnd,
                    Theme.selectedGradientMid, Theme.selectedGradientAccent, Theme.gradientSplit);
                graphics.setColor(Theme.staticForeground);
            }
            int itemOffset = 0;
            // When the cache returns an image, it is drawn at the row's left and the text moves
            // right by its width.
            Image icon = ImageCache.load(null);
            if (icon != null)
            {
                itemOffset = icon.getWidth();
                graphics.drawImage(icon, item.x, item.y, Graphics.TOP | Graphics.LEFT);
            }
            Theme.plainFont.setColor(Theme.staticForeground);
            Theme.plainFont.drawString(graphics, item.name, item.x + itemOffset,
                item.y);
        }
        // A selection outside the list, such as -1 after moving up without wrap, is reset to row 0
        // only after the rows are drawn, so the highlight appears from the next paint.
        if (selectedIndex >= itemCount || selectedIndex < 0)
        {
            selectIndex(0);
        }
        int offset = border + margin + padding;
        graphics.setColor(Theme.staticAccentMore);
        graphics.fillRect(posX + width - scrollBarWidth - offset, posY + offset, scrollBarWidth, height - (offset << 1));
        // The thumb's start and length are scrollIndex and visibleCount as fractions of itemCount,
        // scaled to the track. Example: track 100, 20 items, scrollIndex 5, 4 visible: the thumb
        // starts 25 down and is 20 - 1 = 19 long.
        PaintUtil.drawVerticalGradient(graphics, posX + width - scrollBarWidth - offset, posY + offset
            + (height - (offset << 1)) * scrollIndex / itemCount, scrollBarWidth, (height - (offset << 1))
            * visibleCount / itemCount - padding, Theme.selectedGradientStart, Theme.selectedGradientAccent);
        graphics.setClip(0, 0, owner.canvas.getWidth(), owner.canvas.getHeight());
    }

    /**
     * Always returns true, whether or not the key matched. Without wrap, moving past either end
     * leaves selectedIndex at -1 or itemCount until paint resets it to 0.
     */
    public final boolean handleKeyPress(int keyCode)
    {
        if (KeyActions.isUpNotKey2(keyCode) || (altKeys && KeyActions.isKey2(keyCode)))
        {
            selectIndex(selectedIndex - 1);
            if (wrap && selectedIndex < 0)
            {
                selectIndex(itemCount - 1);
            }
            owner.canvas.repaint();
        }
        else if (KeyActions.isDownNotKey8(keyCode) || (altKeys && KeyActions.isKey8(keyCode)))
        {
            selectIndex(selectedIndex + 1);
            if (wrap && selectedIndex >= itemCount)
            {
                selectIndex(0);
            }
            owner.canvas.repaint();
        }
        else if (KeyActions.isKeyCodeC(keyCode) || (altKeys && KeyActions.isLeft(keyCode)))
        {
            // This pair of tests jumps to the first row; the next pair jumps to the last.
            selectIndex(0);
            owner.canvas.repaint();
        }
        else if (KeyActions.isKeyCodeD(keyCode) || (altKeys && KeyActions.isRight(keyCode)))
        {
            selectIndex(itemCount - 1);
            owner.canvas.repaint();
        }
        else if (KeyActions.isFireNotKey5(keyCode) || (altKeys && KeyActions.isKey5(keyCode)))
        {
            runSelectedAction();
            owner.canvas.repaint();
        }
        return true;
    }

    public final boolean handleKeyRelease(int keyCode)
    {
        return true;
    }

    /**
     * A held key repeats the press action, so holding up or down keeps stepping through the rows.
     */
    public final boolean handleKeyHold(int keyCode)
    {
        handleKeyPress(keyCode);
        return true;
    }

    /**
     * Returns false on a hit in a visible row's box and true otherwise; the box edges themselves
     * miss, as the tests are strict. On a hit the selection stays put and scrollIndex moves
     * opposite to the row's distance from it, clamped to 0 at the top and to itemCount -
     * visibleCount at the bottom. Example: selection 5, hit row 3, scrollIndex 2, 10 items, 4
     * visible: scrollIndex becomes 4.
     */
    public final boolean pointerPressed(int appX, int appY)
    {
        for (int i = 0; i < visibleCount && i + scrollIndex < itemCount; i++)
        {
            TaskHandle item = (TaskHandle) items.elementAt(i + scrollIndex);
            if (item.x < appX && item.y < appY
                && item.width + item.x > appX
                && item.height + item.y > appY)
            {
                int dif = i + scrollIndex - selectedIndex;
                if (dif < 0)
                {
                    scrollIndex -= dif;
                    if (scrollIndex + visibleCount >= itemCount)
                        scrollIndex = itemCount - visibleCount;
                }
                else if (dif > 0)
                {
                    scrollIndex -= dif;
                    if (scrollIndex < 0)
                        scrollIndex = 0;
                }
                owner.canvas.repaint();
                return false;
            }
        }
        return true;
    }

    /**
     * A pointer hit selects the row and runs its action. The return convention is the same as in
     * pointerPressed.
     */
    public final boolean pointerReleased(int appX, int appY)
    {
        for (int i = 0; i < visibleCount && i + scrollIndex < itemCount; i++)
        {
            TaskHandle item = (TaskHandle) items.elementAt(i + scrollIndex);
            if (item.x < appX && item.y < appY
                && item.width + item.x > appX
                && item.height + item.y > appY)
            {
                // Example: scrollIndex 2 and a hit on the second visible row select row 3 before
                // its worker runs.
                selectIndex(i + scrollIndex);
                runSelectedAction();
                owner.canvas.repaint();
                return false;
            }
        }
        return true;
    }

    public final boolean pointerDragged(int appX, int appY)
    {
        for (int i = 0; i < visibleCount && i + scrollIndex < itemCount; i++)
        {
            TaskHandle item = (TaskHandle) items.elementAt(i + scrollIndex);
            if (item.x < appX && item.y < appY
                && item.width + item.x > appX
                && item.height + item.y > appY)
            {
                int dif = i + scrollIndex - selectedIndex;
                if (dif < 0)
                {
                    scrollIndex -= dif;
                    if (scrollIndex + visibleCount >= itemCount)
                        scrollIndex = itemCount - visibleCount;
                }
                else
                {
                    // Unlike pointerPressed, a zero difference also lands here, which leaves
                    // scrollIndex unchanged.
                    scrollIndex -= dif;
                    if (scrollIndex < 0)
                        scrollIndex = 0;
                }
                owner.canvas.repaint();
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the value unchecked; paint resets one outside 0 to itemCount-1.
     */
    private void selectIndex(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Calls run() directly, so the worker's code runs on the caller's thread rather than as a new
     * thread. It does nothing while the selection is outside the list, as when the list is empty.
     */
    private void runSelectedAction()
    {
        if (selectedIndex < 0 || selectedIndex >= itemCount)
        {
            return;
        }
        Thread taskthread = ((TaskHandle) items.elementAt(selectedIndex)).worker;
        if (taskthread != null)
        {
            taskthread.run();
        }
    }

    /**
     * itemCount is refreshed from the vector's size, and the new row shows from the next paint.
     */
    public final void addItem(TaskHandle taskHandle)
    {
        items.addElement(taskHandle);
        updateItemCount(-1);
    }

    public final void setOwner(Panel2 panel2)
    {
        owner = panel2;
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }

    public final int getX()
    {
        return posX;
    }

    public final int getY()
    {
        return posY;
    }

    public final void setX(int x)
    {
        posX = x;
    }

    public final void setY(int y)
    {
        posY = y;
    }

    public final void setWidth(int width)
    {
        this.width = width;
    }

    public final boolean isSelected()
    {
        return selected;
    }

    public final void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public final boolean isFocused()
    {
        return focused;
    }

    public final void setFocused(boolean focused)
    {
        this.focused = focused;
    }

    public final boolean isFocusable()
    {
        return enabled;
    }

    /**
     * Empties the list and zeroes the selection, the scroll position and itemCount.
     */
    public final void clearItems()
    {
        scrollIndex = 0;
        selectedIndex = 0;
        items.removeAllElements();
        updateItemCount(0);
    }

    /**
     * A negative size means counting the vector; zero or more is stored as given.
     */
    private void updateItemCount(int size)
    {
        itemCount = (size >= 0 ? size : items.size());
    }
}
