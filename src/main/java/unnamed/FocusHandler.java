package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * 
 * Handles Focus navigation
 *
 */
public final class FocusHandler implements Navigable {
    private Panel container = null;
    // accumulated scroll adjustment
    private int scrollOffset = 0;

	public final void setContainer(Panel container) {
		this.container = container;
	}

    public final void paint(Graphics g) {
        for (int i = 0; i < container.children.size(); i++) {
            // For each child the clip is narrowed to the container's content box: border + padding
            // + spacing in from each edge. If the incoming clip started left of or above that box,
            // the shortfall is recorded so the width and height checks allow for it. The clip is
            // not restored between children, so each iteration starts from the previous one.
            int origClipX = g.getClipX();
            int origClipY = g.getClipY();
            int origClipW = g.getClipWidth();
            int origClipH = g.getClipHeight();
            int adjustX=0, adjustY=0;
            if(origClipX < (container.getX()+container.borderWidth+container.padding+container.spacing)) {
                adjustX = origClipX - (container.getX()+container.borderWidth+container.padding+container.spacing);
                origClipX = container.getX()+container.borderWidth+container.padding+container.spacing;
            }
            if(origClipY < (container.getY()+container.borderWidth+container.padding+container.spacing)) {
                adjustY = origClipY - (container.getY()+container.borderWidth+container.padding+container.spacing);
                origClipY = container.getY()+container.borderWidth+container.padding+container.spacing;
            }
            if((origClipX+container.getWidth()-((container.borderWidth+container.padding+container.spacing)<<1)-adjustX) < (origClipX+origClipW)) {
                origClipW = container.getWidth()-((container.borderWidth+container.padding+container.spacing)<<1);
            }
            if((origClipY+container.height-((container.borderWidth+container.padding+container.spacing)<<1)-adjustY) < (origClipY+origClipH)) {
                origClipH = container.height-((container.borderWidth+container.padding+container.spacing)<<1);
            }
            g.setClip(origClipX,origClipY, origClipW, origClipH);
            Widget widget = (Widget)container.children.elementAt(i);
            widget.paint(g);
        }
    }

    /**
     * Handles focus navigation based on key press.
     * - Up/Down/Left/Right keys move focus to another widget.
     * - Handles scrolling logic if the newly focused widget is out of view.
     */
    public final boolean handleKey(int keyCode, int index) {
        Widget current = (Widget) container.children.elementAt(index);

        // LEFT/RIGHT step through list order; UP/DOWN also require a strictly smaller or larger y,
        // so widgets in the same row are skipped. Stepping off either end hands focus back to the
        // container itself.
        if (container.window.canvas.getKeyCode(Canvas.LEFT) == keyCode) {
            if(index-1 < 0) {
                container.setFocused(true);
                container.setSelected(false);
                container.window.canvas.repaint();
                return true;
            }
            for (int i = index - 1; i >= 0; i--) {
                Widget next = (Widget) container.children.elementAt(i);
                if (next.isFocusable()) {
                    next.setFocused(true);
                    next.setSelected(false);

                    current.setFocused(false);
                    current.setSelected(false);

                    // scrollOffset accumulates: moving above the container's top adds a negative
                    // amount (distance plus content inset), and moving below the bottom adds a
                    // positive one.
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
        // false when no focusable widget lies in that direction, so the caller may handle the key.
        return false;
    }

    /**
     * Adjusts the scroll offset so that the given widget fits inside
     * the container bounds.
     */
    public final void updateFocus(Widget widget) {
        // A widget above the top wins; if it is also taller than the view, only the top edge is
        // fixed.
        if (widget.getY() < container.getY()) {
            scrollOffset += widget.getY() - container.getY()-(container.borderWidth+container.padding+container.spacing);
            return;
        } else if (widget.getY() + widget.getHeight() > container.getY()+container.height)
            scrollOffset += widget.getY() + widget.getHeight() - (container.getY()+container.height)+(container.borderWidth+container.padding+container.spacing);
    }
}
