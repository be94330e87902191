package unnamed;

final class ResultThread extends Thread
{
    private final TextButton tmp;
    private final Object caller;
    private final HeartRateThread menu;

    ResultThread(HeartRateThread menu, TextButton tmp, Object caller)
    {
        this.menu = menu;
        this.tmp = tmp;
        this.caller = caller;
    }

    /**
     * Parses the button label as the count, so a non-numeric label throws NumberFormatException
     * and the waiters are never notified.
     */
    public final void run()
    {
        MenuScreen.setCount(LoaderThread.getOwner(HeartRateThread.getOwner(menu)), Integer.parseInt(tmp.label));
        // Wakes every thread waiting on caller once the count has been set.
        synchronized (caller)
        {
            caller.notifyAll();
        }
    }
}
