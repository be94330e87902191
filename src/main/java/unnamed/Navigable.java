/*
 * Lays out and paints a Panel's children, and moves focus among them by key.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Navigable
{
    public void setContainer(Panel newContainer);

    public void paint(Graphics g);

    public boolean handleKey(int keyCode, int currentIndex);

    public void updateFocus(Widget selectedWidget);
}
