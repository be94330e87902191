/*
 * Calls HeartRateScreen.resetPulse for the given screen on a separate thread when started.
 */
package unnamed;

final class TaskThread extends Thread
{
    private final HeartRateScreen task;
    
    TaskThread(final HeartRateScreen heartratescreen) {
        this.task = heartratescreen;
    }
    
    public final void run() {
        HeartRateScreen.resetPulse(this.task);
    }
}
