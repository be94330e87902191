/*
 * Calls update() on the given MenuScreen from a thread of its own.
 */
package unnamed;

final class ActionThread extends Thread
{
    private final MenuScreen screen;

    ActionThread(MenuScreen screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        screen.update();
    }
}
