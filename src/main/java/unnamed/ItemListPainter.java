/*
 * Lays out a Panel's children as a vertical scrolling list and moves focus between them. The inset
 * is border plus padding plus spacing. paint positions each child inside that inset, shifted up by
 * scrollOffset, and clips it to the inner area. handleKey and updateFocus grow or shrink
 * scrollOffset so that a newly focused child ends up inside the panel on the next paint.
 * setContainer must be called before any other method.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemListPainter
	implements Navigable
{
	private Panel panel = null;
	private int scrollOffset = 0;
	
	public final void setContainer(Panel panel)
	{
		this.panel = panel;
	}
	
	public final void paint(Graphics g)
	{
		// yd starts at the panel's top and adds each child's height. A child's y is therefore
		// panel y + inset - scrollOffset + the heights of earlier children.
		int yd = panel.getY();
		
		int clipX, clipY, clipWidth, clipHeight;
		int xDisp, yDisp;
		int callerClipX = g.getClipX();
		int callerClipY = g.getClipY();
		int callerClipWidth = g.getClipWidth();
		int callerClipHeight = g.getClipHeight();
		
		// Each child gets the caller's clip narrowed anew, whatever the child before it left set.
		for (int i = 0; i < panel.children.size(); i++)
		{
           clipX = callerClipX;
           clipY = callerClipY;
           clipWidth = callerClipWidth;
           clipHeight = callerClipHeight;
           
           xDisp = 0;
           yDisp = 0;
           
           // Keeps drawing inside the inset of border, padding and spacing; xDisp records how far
           // the old clip reached past that edge, and the clip keeps its far edge.
           if (clipX < panel.getX() + panel.borderWidth + panel.padding + panel.spacing)
           {
        	   // xDisp is negative here. For example, clip x 0, panel x 0 and inset 4 give xDisp
        	   // -4, clipX 4 and clipWidth 96.
        	   xDisp = clipX - (panel.getX() + panel.borderWidth + panel.padding + panel.spacing);
        	   clipX = panel.getX() + panel.borderWidth + panel.padding + panel.spacing;
        	   clipWidth += xDisp;
           }
           if (clipY < panel.getY() + panel.borderWidth + panel.padding + panel.spacing)
           {
        	   yDisp = clipY - (panel.getY() + panel.borderWidth + panel.padding + panel.spacing);
        	   clipY = panel.getY() + panel.borderWidth + panel.padding + panel.spacing;
        	   clipHeight += yDisp;
           }
           
           // Narrows the clip to end at the inner edge when the inset area ends before the current
           // clip does.
           if (panel.getX() + panel.getWidth() - (panel.borderWidth + panel.padding + panel.spacing) < clipX + clipWidth)
        	   clipWidth = panel.getX() + panel.getWidth() - (panel.borderWidth + panel.padding + panel.spacing) - clipX;
           
           if (panel.getY() + panel.height - (panel.borderWidth + panel.padding + panel.spacing) < clipY + clipHeight)
        	   clipHeight = panel.getY() + panel.height - (panel.borderWidth + panel.padding + panel.spacing) - clipY;
           
           g.setClip(clipX, clipY, clipWidth, clipHeight);
           
			Widget w = (Widget)panel.children.elementAt(i);
			w.setX(panel.getX() + panel.borderWidth + panel.padding + panel.spacing);
		    w.setY(yd + (panel.borderWidth + panel.padding + panel.spacing) - scrollOffset);
		    // Children are stretched to the inner width, panel width minus twice the inset, for
		    // example 100 - 8 = 92. setWidth runs only when the width differs.
		    if (w.getWidth() != (panel.getWidth() - ((panel.borderWidth + panel.padding
		    		+ panel.spacing) << 1)))
				w.setWidth(panel.getWidth() - ((panel.borderWidth
						+ panel.padding + panel.spacing) << 1));
		    w.paint(g);
			yd += w.getHeight();
		}
		// Restores the caller's clip so drawing after this method is not confined to the last
		// child's clip.
		g.setClip(callerClipX, callerClipY, callerClipWidth, callerClipHeight);
	}
	
	public final boolean handleKey(int keyCode, int subItemBeingSelectedIndex)
	{
		// subItemBeingSelectedIndex must be a valid child index; otherwise elementAt throws.
		Widget w = (Widget)panel.children.elementAt(subItemBeingSelectedIndex);
		if (KeyActions.isUp(keyCode))
		{
			// Moving up from the first child hands focus back to the panel itself.
			if (subItemBeingSelectedIndex - 1 < 0)
			{
				panel.setFocused(true);
				panel.setSelected(false);
				panel.window.canvas.repaint();
				return true;
			}
			// Skips children that cannot take focus. If none is found above, control falls through
			// and the key is reported as unhandled.
			for (int i = subItemBeingSelectedIndex - 1; i >= 0; i--)
				if (((Widget)panel.children.elementAt(i)).isFocusable())
				{
					((Widget)panel.children.elementAt(i)).setFocused(true);
					((Widget)panel.children.elementAt(i)).setSelected(false);
					w.setFocused(false);
					w.setSelected(false);
					// The added amount is negative, so content moves down. A child at y -10 with
					// panel y 0 and inset 4 adds -14, and the child is drawn at y 4.
					if (((Widget)panel.children.elementAt(i)).getY()
							< panel.getY())
						scrollOffset += ((Widget)panel.children.elementAt(i)).getY()
							- panel.getY() - panel.borderWidth - panel.padding
							- panel.spacing;
					panel.window.canvas.repaint();
					return true;
				}
		}
		else if (KeyActions.isDown(keyCode))
		{
			if (subItemBeingSelectedIndex + 1 >= panel.children.size())
			{
				panel.setFocused(true);
				panel.setSelected(false);
				panel.window.canvas.repaint();
				return true;
			}
			for (int i = subItemBeingSelectedIndex + 1; i < panel.children.size(); i++)
				if (((Widget)panel.children.elementAt(i)).isFocusable())
				{
					((Widget)panel.children.elementAt(i)).setFocused(true);
					((Widget)panel.children.elementAt(i)).setSelected(false);
					w.setFocused(false);
					w.setSelected(false);
					// A child whose bottom is at 110 in a panel ending at 100 with inset 4 adds
					// 14, so the child's bottom is drawn at 96.
					if (((Widget)panel.children.elementAt(i)).getY()
							+ ((Widget)panel.children.elementAt(i)).getHeight() 
							> panel.getY() + panel.height)
						scrollOffset += ((Widget)panel.children.elementAt(i)).getY()
							+ ((Widget)panel.children.elementAt(i)).getHeight()
							- (panel.getY() + panel.height)
							+ (panel.borderWidth + panel.padding + panel.spacing);
					panel.window.canvas.repaint();
					return true;
				}
		}
		return false;
	}
	
	/**
	 * Uses the same scroll adjustment as handleKey for a widget focused by other means, such as a
	 * pointer. It changes only scrollOffset and does not repaint.
	 */
	public final void updateFocus(Widget w)
	{
		if (w.getY() < panel.getY())
		{
			scrollOffset += w.getY() - panel.getY()
				- (panel.borderWidth + panel.padding + panel.spacing);
			return;
		}
		if (w.getY() + w.getHeight() > panel.getY() + panel.height)
		{
			scrollOffset += w.getY() + w.getHeight()
				- (panel.getY() + panel.height)
				+ (panel.borderWidth + panel.padding + panel.spacing);
		}
	}
}
