package unnamed;

/**
 * Runs MenuScreen.update on this thread.
 */
final class ActionThread extends Thread
{
    private final MenuScreen menuHandle;

    ActionThread(MenuScreen menuasinfo)
    {
        menuHandle = menuasinfo;
    }

    public final void run()
    {
        menuHandle.update();
    }
}
