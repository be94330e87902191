package unnamed;

final class LoaderThread extends Thread
{
    private final Panel main;
    private final TextButton tmp;
    private final MenuScreen menuHandle;

    LoaderThread(MenuScreen menuasinfo, Panel main, TextButton tmp)
    {
        menuHandle = menuasinfo;
        this.main = main;
        this.tmp = tmp;
    }

    /**
     * Starts a HeartRateThread bound to this loader and records it on the MenuScreen before
     * starting it, so getThread returns the running thread.
     */
    public final void run()
    {
        MenuScreen.setThread(menuHandle, new HeartRateThread(this));
        MenuScreen.getThread(menuHandle).start();
    }

    /**
     * Static accessors give other classes access to the private fields.
     */
    static TextButton getRequest(LoaderThread loaderThread)
    {
        return loaderThread.tmp;
    }

    static Panel getContainer(LoaderThread loaderThread)
    {
        return loaderThread.main;
    }

    static MenuScreen getOwner(LoaderThread loaderThread)
    {
        return loaderThread.menuHandle;
    }
}
