/*
 * Runs the whole pulse measurement on its own thread. It swaps the owner's start button for a
 * progress bar and an instruction panel, and counts down three seconds. It then times about ten
 * one-second pauses while the bar fills, with a second countdown over the last three. Next it
 * fills the same container with count buttons whose actions share one lock object, and blocks on
 * that lock until it is notified. The count stored on the owner's screen is then scaled by the
 * measured time into beats per minute and handed to the result window.
 */
package unnamed;

final class HeartRateThread extends Thread
{
    private final LoaderThread owner;
    
    HeartRateThread(final LoaderThread loaderthread) {
        this.owner = loaderthread;
    }
    
    public final void run() {
        try {
            LoaderThread.getContainer(this.owner).removeChild(LoaderThread.getStartButton(this.owner));
            // With maximum 10, each setValue step below is one tenth of the bar and stands for one
            // of the ten timed seconds.
            final ProgressBar progressbar = new ProgressBar(LoaderThread.getOwner(this.owner), 0, 0, -1, -1);
            progressbar.enabled = false;
            progressbar.label = "";
            progressbar.maximum = 10;
            LoaderThread.getContainer(this.owner).addChild(progressbar);
            final TextPanel textpanel = new TextPanel(0, 0, -1, -1, "\u041f\u043e\u0441\u043b\u0435 \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u044f \u0442\u0430\u0439\u043c\u0435\u0440\u0430 \u043d\u0430\u0447\u043d\u0438\u0442\u0435 \u043f\u043e\u0434\u0441\u0447\u0451\u0442 \u0443\u0434\u0430\u0440\u043e\u0432 \u0441\u0435\u0440\u0434\u0446\u0430.");
            LoaderThread.getContainer(this.owner).addChild(textpanel);
            // Pre-start countdown shows 3, 2, 1, one per second, in a 50 by 40 button centred on
            // the canvas; these three seconds are not part of the measured time.
            for (int i = 3; i > 0; --i) {
                final TextButton textbutton = new TextButton(LoaderThread.getOwner(this.owner).canvas.getWidth() / 2 - 25, LoaderThread.getOwner(this.owner).canvas.getHeight() / 2 - 20, 50, 40, String.valueOf(i));
                textbutton.enabled = false;
                textbutton.setIconPath("/img/icons/timer.png");
                textbutton.font = Theme.largeFont;
                LoaderThread.getContainer(this.owner).addChild(textbutton);
                LoaderThread.getOwner(this.owner).canvas.repaint();
                ProgressBar.pause(1000);
                LoaderThread.getContainer(this.owner).removeChild(textbutton);
                LoaderThread.getOwner(this.owner).canvas.repaint();
            }
            // Timing starts only after the first countdown, so elapsedtime covers the seven plain
            // pauses plus the three countdown pauses, about 10000 ms plus drawing overhead.
            final long starttime = System.currentTimeMillis();
            LoaderThread.getContainer(this.owner).removeChild(textpanel);
            // maximum - 3 is 7, so the values 0 to 6 are shown one second apart.
            for (int j = 0; j < progressbar.maximum - 3; ++j) {
                progressbar.setValue(j);
                ProgressBar.pause(1000);
            }
            // The last three seconds set values 7, 8 and 9 while a centred countdown repeats 3, 2,
            // 1 over the bar.
            for (int j = 3; j > 0; --j) {
                progressbar.setValue(10 - j);
                final TextButton b = new TextButton(LoaderThread.getOwner(this.owner).canvas.getWidth() / 2 - 25, LoaderThread.getOwner(this.owner).canvas.getHeight() / 2 - 20, 50, 40, String.valueOf(j));
                b.enabled = false;
                b.setIconPath("/img/icons/timer.png");
                b.font = Theme.largeFont;
                LoaderThread.getContainer(this.owner).addChild(b);
                LoaderThread.getOwner(this.owner).canvas.repaint();
                ProgressBar.pause(1000);
                LoaderThread.getContainer(this.owner).removeChild(b);
                LoaderThread.getOwner(this.owner).canvas.repaint();
            }
            final long endtime = System.currentTimeMillis();
            final long elapsedtime = endtime - starttime;
            progressbar.setValue(10);
            LoaderThread.getContainer(this.owner).removeChild(progressbar);
            LoaderThread.getOwner(this.owner).canvas.repaint();
            final Object lock = new Object();
            final Panel container = LoaderThread.getContainer(this.owner);
            // The container gets a new FocusNavigator layout, bound to it, before the count
            // buttons are added at position -1, -1.
            container.layout = new FocusNavigator();
            container.layout.setContainer(container);
            // Thirty-two square buttons labelled 4 through 35 are added, each side a tenth of the
            // canvas width, and only the first starts focused. Every action gets this thread, its
            // own button and the same lock.
            for (int j = 4; j <= 35; ++j) {
                final TextButton countButton = new TextButton(-1, -1, LoaderThread.getOwner(this.owner).canvas.getWidth() / 10, LoaderThread.getOwner(this.owner).canvas.getWidth() / 10, String.valueOf(j));
                countButton.focused = (j == 4);
                countButton.setAction(new ResultThread(this, countButton, lock));
                LoaderThread.getContainer(this.owner).addChild(countButton);
            }
            LoaderThread.getContainer(this.owner).addChild(new TextPanel(-1, -1, LoaderThread.getOwner(this.owner).canvas.getWidth(), 30, "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u0443\u0434\u0430\u0440\u043e\u0432."));
            // This thread blocks until something calls notify on lock; an interrupt only prints
            // its stack trace and falls through to the result computation.
            synchronized (lock) {
                try {
                    lock.wait();
                }
                catch (InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
            }
            LoaderThread.getContainer(this.owner).removeAll();
            // beats counted during the measured seconds, scaled to one minute
            final int pulse = (int)MathUtil.round(60.0 * MenuScreen.getCount(LoaderThread.getOwner(this.owner)) / (elapsedtime / 1000.0));
            // For example, a count of 12 over an elapsed 10000 ms gives 60 * 12 / 10 = 72.
            PulseResultWindow.getInstance().showPulse(pulse);
        }
        catch (final NullPointerException e) {
            LoaderThread.getContainer(this.owner).removeAll();
            e.printStackTrace();
        }
    }
    
    /**
     * Lets package code that holds a HeartRateThread reach the LoaderThread it was built with.
     */
    static LoaderThread getOwner(final HeartRateThread o) {
        return o.owner;
    }
}
