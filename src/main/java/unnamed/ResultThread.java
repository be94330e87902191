package unnamed;

final class ResultThread extends Thread
{
    private final TextButton button;
    private final Object lock;
    private final HeartRateThread owner;

    ResultThread(HeartRateThread owner, TextButton button, Object lock)
    {
        this.owner = owner;
        this.button = button;
        this.lock = lock;
    }

    /**
     * Parses the button label as the count, so a non-numeric label throws NumberFormatException
     * and the waiters are never notified.
     */
    public final void run()
    {
        MenuScreen.setCount(LoaderThread.getOwner(HeartRateThread.getOwner(owner)), Integer.parseInt(button.label));
        // Wakes every thread waiting on lock once the count has been set.
        synchronized (lock)
        {
            lock.notifyAll();
        }
    }
}
