/*
 * Holds a MenuScreen, a Panel and a TextButton; when run, it stores a new HeartRateThread made
 * from itself in the MenuScreen, then starts whatever MenuScreen.getThread returns. The static
 * getters hand the stored references to that thread.
 */
package unnamed;

final class LoaderThread extends Thread
{
    private final Panel container;
    private final TextButton startButton;
    private final MenuScreen owner;

    LoaderThread(MenuScreen owner, Panel container, TextButton startButton)
    {
        this.owner = owner;
        this.container = container;
        this.startButton = startButton;
    }

    public final void run()
    {
        MenuScreen.setThread(owner, new HeartRateThread(this));
        MenuScreen.getThread(owner).start();
    }

    static TextButton getStartButton(LoaderThread loaderThread)
    {
        return loaderThread.startButton;
    }

    static Panel getContainer(LoaderThread loaderThread)
    {
        return loaderThread.container;
    }

    static MenuScreen getOwner(LoaderThread loaderThread)
    {
        return loaderThread.owner;
    }
}
