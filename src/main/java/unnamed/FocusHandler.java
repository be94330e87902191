/*
 * Moves keyboard focus among the children of one Panel and scrolls them so the newly focused child
 * lies inside the panel. handleKey and updateFocus only add to scrollOffset. The next paint
 * subtracts that amount from every child's y, paints each child clipped to the panel's content
 * box, then zeroes the offset. setContainer must be called before any other method, since each of
 * them reads the panel's children, bounds and insets. When navigation runs off either end of the
 * child list, focus goes to the panel itself.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * 
 * Handles Focus navigation
 *
 */
public final class FocusHandler implements Navigable {
    /**
     * Set only through setContainer; paint, handleKey and updateFocus dereference it without a
     * check.
     */
    private Panel container = null;
    // accumulated scroll adjustment, applied to the children's y on the next paint
    private int scrollOffset = 0;

	public final void setContainer(Panel container) {
		this.container = container;
	}

    /**
     * MIDP setClip replaces the clip rather than intersecting it, so the caller's clip is saved
     * here and put back at the end.
     */
    public final void paint(Graphics g) {
        int callerClipX = g.getClipX();
        int callerClipY = g.getClipY();
        int callerClipW = g.getClipWidth();
        int callerClipH = g.getClipHeight();
        for (int i = 0; i < container.children.size(); i++) {
            // For each child the caller's clip is narrowed to the container's content box: border
            // + padding + spacing in from each edge. If the incoming clip started left of or above
            // that box, it keeps its far edge and its size shrinks by the shortfall. The caller's
            // clip is restored after the last child.
            int origClipX = callerClipX;
            int origClipY = callerClipY;
            int origClipW = callerClipW;
            int origClipH = callerClipH;
            int adjustX=0, adjustY=0;
            // Example: container x=10 with inset 3 puts the content's left edge at 13; an incoming
            // clip at x=0, width 100 gives adjustX=-13, so the clip becomes x=13, width 87.
            if(origClipX < (container.getX()+container.borderWidth+container.padding+container.spacing)) {
                adjustX = origClipX - (container.getX()+container.borderWidth+container.padding+container.spacing);
                origClipX = container.getX()+container.borderWidth+container.padding+container.spacing;
                origClipW += adjustX;
            }
            if(origClipY < (container.getY()+container.borderWidth+container.padding+container.spacing)) {
                adjustY = origClipY - (container.getY()+container.borderWidth+container.padding+container.spacing);
                origClipY = container.getY()+container.borderWidth+container.padding+container.spacing;
                origClipH += adjustY;
            }
            // Continuing the example: container width 80 puts the content's right edge at
            // 10+80-3=87; the clip's right edge 13+87=100 passes it, so the width becomes
            // 87-13=74.
            if((container.getX()+container.getWidth()-(container.borderWidth+container.padding+container.spacing)) < (origClipX+origClipW)) {
                origClipW = container.getX()+container.getWidth()-(container.borderWidth+container.padding+container.spacing)-origClipX;
            }
            if((container.getY()+container.height-(container.borderWidth+container.padding+container.spacing)) < (origClipY+origClipH)) {
                origClipH = container.getY()+container.height-(container.borderWidth+container.padding+container.spacing)-origClipY;
            }
            g.setClip(origClipX,origClipY, origClipW, origClipH);
            Widget widget = (Widget)container.children.elementAt(i);
            // The shift is written into the child's own y, so it persists after this paint;
            // scrollOffset is zeroed after the loop so each accumulated amount is applied once.
            widget.setY(widget.getY() - scrollOffset);
            widget.paint(g);
        }
        scrollOffset = 0;
        g.setClip(callerClipX, callerClipY, callerClipW, callerClipH);
    }

    /**
     * Handles focus navigation based on key press.
     * - Up/Down/Left/Right keys move focus to another widget.
     * - Handles scrolling logic if the newly focused widget is out of view.
     */
    public final boolean handleKey(int keyCode, int index) {
        // index is the position of the currently focused child and must be valid for the children
        // Vector, or elementAt throws.
        Widget current = (Widget) container.children.elementAt(index);

        if (container.window.canvas.getKeyCode(Canvas.LEFT) == keyCode) {
            // At the first child there is nowhere to go, so focus passes to the panel and true is
            // returned; UP does the same at the first child, and RIGHT and DOWN at the last.
            if(index-1 < 0) {
                container.setFocused(true);
                container.setSelected(false);
                container.window.canvas.repaint();
                return true;
            }
            // LEFT and RIGHT take the nearest focusable child in list order, whatever its position
            // on screen.
            for (int i = index - 1; i >= 0; i--) {
                Widget next = (Widget) container.children.elementAt(i);
                if (next.isFocusable()) {
                    next.setFocused(true);
                    next.setSelected(false);

                    current.setFocused(false);
                    current.setSelected(false);

                    // scrollOffset accumulates until the next paint moves the children up by it:
                    // moving above the container's top adds a negative amount (distance plus
                    // content inset), and moving below the bottom adds a positive one.
                    if (next.getY() < container.getY())
                        scrollOffset += next.getY() - container.getY()-(container.borderWidth+container.padding+container.spacing);

                    container.window.canvas.repaint();
                    return true;
                }
            }
        } else if (container.window.canvas.getKeyCode(Canvas.RIGHT) == keyCode) {
            if(index+1 >= container.children.size()) {
                container.setFocused(true);
                container.setSelected(false);
                container.window.canvas.repaint();
                return true;
            }
            for (int i = index + 1; i < container.children.size(); i++) {
                Widget next = (Widget) container.children.elementAt(i);
                if (next.isFocusable()) {
                    next.setFocused(true);
                    next.setSelected(false);

                    current.setFocused(false);
                    current.setSelected(false);

                    // Example: container y=0, height 100, inset 3; next at y=90 with height 20
                    // ends at 110, so scrollOffset grows by 110-100+3=13 and the next paint puts
                    // next at 77..97. The test uses the outer edge, so a child ending inside the
                    // inset band causes no scroll.
                    if (next.getY() + next.getHeight() > container.getY()+container.height)
                        scrollOffset += next.getY() + next.getHeight() - (container.getY()+container.height)+(container.borderWidth+container.padding+container.spacing);

                    container.window.canvas.repaint();
                    return true;
                }
            }
        } else if (container.window.canvas.getKeyCode(Canvas.DOWN) == keyCode) {
            if(index+1 >= container.children.size()) {
                container.setFocused(true);
                container.setSelected(false);
                container.window.canvas.repaint();
                return true;
            }
            for (int i = index + 1; i < container.children.size(); i++) {
                Widget next = (Widget) container.children.elementAt(i);
                // DOWN accepts only a child whose y is strictly greater than the current one, so
                // children on the same row are passed over; UP mirrors this with a smaller y.
                if (next.isFocusable() && current.getY() < next.getY()) {
                    next.setFocused(true);
                    next.setSelected(false);

                    current.setFocused(false);
                    current.setSelected(false);

                    if (next.getY() + next.getHeight() > container.getY()+container.height)
                        scrollOffset += next.getY() + next.getHeight() - (container.getY()+container.height)+(container.borderWidth+container.padding+container.spacing);

                    container.window.canvas.repaint();
                    return true;
                }
            }
        } else if (container.window.canvas.getKeyCode(Canvas.UP) == keyCode) {
            if(index-1 < 0) {
                container.setFocused(true);
                container.setSelected(false);
                container.window.canvas.repaint();
                return true;
            }
            for (int i = index - 1; i >= 0; i--) {
                Widget next = (Widget) container.children.elementAt(i);
                if (next.isFocusable() && current.getY() > next.getY()) {
                    next.setFocused(true);
                    next.setSelected(false);

                    current.setFocused(false);
                    current.setSelected(false);

                    if (next.getY() < container.getY())
                        scrollOffset += next.getY() - container.getY()-(container.borderWidth+container.padding+container.spacing);

                    container.window.canvas.repaint();
                    return true;
                }
            }
        }
        // Reached when the key is not an arrow or no child in that direction qualifies; focus and
        // scrollOffset are then unchanged.
        return false;
    }

    /**
     * Adjusts the scroll offset so that the given widget fits inside
     * the container bounds.
     */
    public final void updateFocus(Widget widget) {
        // The top is checked first and returns, so a widget overflowing both edges is aligned to
        // the top. Example: widget y=-10, container y=0, inset 3 adds -13, and the next paint
        // moves it to y=3.
        if (widget.getY() < container.getY()) {
            scrollOffset += widget.getY() - container.getY()-(container.borderWidth+container.padding+container.spacing);
            return;
        } else if (widget.getY() + widget.getHeight() > container.getY()+container.height)
            scrollOffset += widget.getY() + widget.getHeight() - (container.getY()+container.height)+(container.borderWidth+container.padding+container.spacing);
    }
}
