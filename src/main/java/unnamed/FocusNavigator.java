/*
 * Lays out a Panel's children left to right in rows and moves focus among them with the arrow
 * keys, scrolling the rows by a vertical offset. setContainer must be called before paint,
 * handleKey or updateFocus, since each reads the container's position, size, insets and child
 * list. paint writes each child's position inside the container's content area, shifted up by
 * offset, and paints the child under a clip narrowed to that area. handleKey and updateFocus read
 * those painted positions and change offset when the newly focused child lies outside the
 * container, so the next paint brings it into view.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class FocusNavigator implements Navigable
{
    /**
     * Null until setContainer runs; paint, handleKey and updateFocus all dereference it.
     */
    private Panel container;
    /**
     * Pixels subtracted from every child's y in paint; handleKey and updateFocus raise it to
     * reveal lower children and lower it to reveal upper ones.
     */
    private int offset;

    public FocusNavigator()
    {
        container = null;
        offset = 0;
    }
    
    public final void setContainer(Panel self)
    {
        container = self;
    }

    public final void paint(Graphics graphics)
    {
        // x is the pen position within the current row, measured from the content area's left
        // edge; max_height is the tallest widget in that row so far.
        int x = 0;
        int y = container.getY();
        int max_height = 0;
        int callerClipX = graphics.getClipX();
        int callerClipY = graphics.getClipY();
        int callerClipW = graphics.getClipWidth();
        int callerClipH = graphics.getClipHeight();
        for (int i = 0; i < container.children.size(); i++)
        {
            int oldClipX = callerClipX;
            int oldClipY = callerClipY;
            int oldClipW = callerClipW;
            int oldClipH = callerClipH;

            int clipX = 0;
            int clipY = 0;
            // The inset on each side is borderWidth + padding + spacing. Example: container x 10,
            // inset 3, caller clip x 0 width 100: clipX becomes -13, the clip x 13 and its width
            // 87.
            if (oldClipX < container.getX() + container.borderWidth + container.padding + container.spacing)
            {
                // clipX and clipY hold how far the caller's clip started before the inset, as a
                // zero or negative value; the clip keeps its far edge, so its size shrinks by that.
                clipX = oldClipX - (container.getX() + container.borderWidth + container.padding + container.spacing);
                oldClipX = container.getX() + container.borderWidth + container.padding + container.spacing;
                oldClipW += clipX;
            }
            if (oldClipY < container.getY() + container.borderWidth + container.padding + container.spacing)
            {
                clipY = oldClipY - (container.getY() + container.borderWidth + container.padding + container.spacing);
                oldClipY = container.getY() + container.borderWidth + container.padding + container.spacing;
                oldClipH += clipY;
            }
            // The right and bottom edges are trimmed in the same way; a caller clip lying wholly
            // outside the content area comes out with a zero or negative size.
            if (container.getX()+container.getWidth()-(container.borderWidth + container.padding + container.spacing) < oldClipX+oldClipW)
            {
                oldClipW = container.getX()+container.getWidth()-(container.borderWidth + container.padding + container.spacing)-oldClipX;
            }
            if (container.getY()+container.height-(container.borderWidth + container.padding + container.spacing) < oldClipY+oldClipH)
            {
                oldClipH = container.getY()+container.height-(container.borderWidth + container.padding + container.spacing)-oldClipY;
            }
            // Each child gets the caller's clip narrowed to the content area, whatever the child
            // before it left set; the caller's clip is restored after the last child.
            graphics.setClip(oldClipX, oldClipY, oldClipW, oldClipH);

            Widget widget = (Widget)container.children.elementAt(i);
            // Wrap to the next row when the widget no longer fits horizontally
            if (widget.getWidth() + x >= container.getWidth()-(container.borderWidth + container.padding + container.spacing<<1))
            {
                // The limit is the width less twice the inset, as + binds tighter than <<.
                // Example: width 100, inset 3, a 30-wide widget at x 64 wraps because 94 >= 94. A
                // widget too wide at x 0 also takes this branch but, with max_height 0, stays on
                // the same y.
                y += max_height;
                max_height = 0;
                x = 0;
            }
            if (widget.getHeight() > max_height)
                max_height = widget.getHeight();
            // Positions are rewritten on every paint, so a widget's getX and getY hold where it
            // was last drawn; offset moves rows only vertically.
            widget.setX(container.getX()+x + (container.borderWidth + container.padding + container.spacing));
            widget.setY(y+ (container.borderWidth + container.padding + container.spacing) - offset);
            widget.paint(graphics);
            // x always advances, so a widget that fills its row pushes the next one to a new row.
            x += widget.getWidth();
        }
        graphics.setClip(callerClipX, callerClipY, callerClipW, callerClipH);
    }
    
    /**
     * Moves focus away from the child at currentIndex for an arrow key matched through
     * canvas.getKeyCode, and returns true when it did. LEFT and RIGHT take the nearest focusable
     * child by index; DOWN and UP take, among focusable children with a larger or smaller y, the
     * one whose x is closest. At either end of the list the container itself gets focus instead.
     * Other keys, or no child in the chosen direction, return false with nothing changed.
     */
    public final boolean handleKey(int keyPressed, int currentIndex)
    {
        Widget current = (Widget)container.children.elementAt(currentIndex), next;
        if (container.window.canvas.getKeyCode(Canvas.LEFT) == keyPressed)
        {
            if (currentIndex - 1 < 0)
            {
                container.setFocused(true);
                container.setSelected(false);
                container.window.canvas.repaint();
                return true;
            }
            else for (int i = currentIndex-1;i >= 0;i--)
            {
                next = (Widget)container.children.elementAt(i);
                if (next.isFocusable())
                {
                    next.setFocused(true);
                    next.setSelected(false);
                    current.setFocused(false);
                    current.setSelected(false);
                    // The child's top is above the container's, so offset falls by the gap plus
                    // the inset. Example: container y 20, child y 12, inset 3: offset falls by 11.
                    if (next.getY() < container.getY())
                        offset += next.getY()-container.getY()-(container.borderWidth + container.padding + container.spacing);
                    container.window.canvas.repaint();
                    return true;
                }
            }
        }

        else if (container.window.canvas.getKeyCode(Canvas.RIGHT) == keyPressed)
        {
            if (currentIndex +1 >= container.children.size())
            {
                container.setFocused(true);
                container.setSelected(false);
                container.window.canvas.repaint();
                return true;
            }
            else for (int i = currentIndex + 1;i < container.children.size();i++)
            {
                next = (Widget)container.children.elementAt(i);
                if (next.isFocusable())
                {
                    next.setFocused(true);
                    next.setSelected(false);
                    current.setFocused(false);
                    current.setSelected(false);
                    // The child's bottom is below the container's, so offset grows by the overrun
                    // plus the inset. Example: container y 0, height 100, child y 90, height 20,
                    // inset 3: offset grows by 13.
                    if (next.getY()+next.getHeight() > container.getY()+container.height)
                        offset += next.getY()+next.getHeight()-(container.getY()+container.height)+(container.borderWidth + container.padding + container.spacing);
                    container.window.canvas.repaint();
                    return true;
                }
            }
        }

        else if (container.window.canvas.getKeyCode(Canvas.DOWN) == keyPressed)
        {
            if (currentIndex + 1 >= container.children.size())
            {
                container.setFocused(true);
                container.setSelected(false);
                container.window.canvas.repaint();
                return true;
            }
            else
            {
                Widget best = null;
                int bestDistance = Integer.MAX_VALUE;
                // Only later children count here, so a focusable child lower down but earlier in
                // the list is never chosen. The strict < keeps the first match on a tie. Example:
                // current x 10, candidates at x 40 and x 12: the one at x 12 wins with distance 2.
                for (int i = currentIndex+1;i < container.children.size();i++)
                {
                    next = (Widget)container.children.elementAt(i);
                    if (next.isFocusable() && current.getY() < next.getY() && Math.abs(current.getX()-next.getX()) < bestDistance)
                    {
                        bestDistance = Math.abs(current.getX()-next.getX());
                        best = next;
                    }
                }
                if (best != null)
                {
                    best.setFocused(true);
                    best.setSelected(false);
                    current.setFocused(false);
                    current.setSelected(false);
                    if (best.getY()+best.getHeight() > container.getY()+container.height)
                        offset += best.getY()+best.getHeight()-(container.getY()+container.height)+(container.borderWidth + container.padding + container.spacing);
                    container.window.canvas.repaint();
                    return true;
                }
            }
        }

        else if (container.window.canvas.getKeyCode(Canvas.UP) == keyPressed)
        {
            if (currentIndex  - 1 < 0)
            {
                container.setFocused(true);
                container.setSelected(false);
                container.window.canvas.repaint();
                return true;
            }
            else
            {
                Widget best = null;
                int bestDistance = Integer.MAX_VALUE;
                // The scan runs backward, so on a tie the candidate with the higher index, nearest
                // to current, wins.
                for (int i = currentIndex - 1;i >= 0;i--)
                {
                    next = (Widget)container.children.elementAt(i);
                    if (next.isFocusable() && current.getY() > next.getY() && Math.abs(current.getX()-next.getX()) < bestDistance)
                    {
                        bestDistance = Math.abs(current.getX()-next.getX());
                        best = next;
                    }
                }
                if (best != null)
                {
                    best.setFocused(true);
                    best.setSelected(false);
                    current.setFocused(false);
                    current.setSelected(false);
                    if (best.getY() < container.getY())
                        offset += best.getY()-container.getY()-(container.borderWidth + container.padding + container.spacing);
                    container.window.canvas.repaint();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies the same scroll rules as handleKey to a child focused by other means: a child above
     * the container scrolls up, otherwise one below it scrolls down, and one already inside leaves
     * offset alone. Only one direction is applied per call.
     */
    public final void updateFocus(Widget selectedWidget)
    {
        if (selectedWidget.getY() < container.getY())
        {
            offset += selectedWidget.getY()-container.getY()-(container.borderWidth + container.padding + container.spacing);
            return;
        }
        else if (selectedWidget.getY()+selectedWidget.getHeight() > container.getY()+container.height)
        {
            offset += selectedWidget.getY()+selectedWidget.getHeight()-(container.getY()+container.height)+(container.borderWidth + container.padding + container.spacing);
            return;
        }
    }
}
