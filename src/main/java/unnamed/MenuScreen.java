/*
 * Holds the single start screen of the pulse measurement, created lazily by getInstance. It has a
 * soft-key menu and a start button whose LoaderThread action receives this screen, the focus layer
 * and the button. update rebuilds that content from scratch each time it is called. The static
 * accessors let package classes store and read the beat count and a thread reference on the
 * screen.
 */
package unnamed;

import main.HeartBeater;

public final class MenuScreen extends Panel2
{
    private int count;
    private static MenuScreen instance;
    private MenuView menu;
    private Thread thread;
    
    private MenuScreen() {
        super(HeartBeater.getScreen());
        this.menu = new MenuView(0, -1, -1, -1);
        super.setListener(this.menu);
        this.menu.addRightItem(GameCanvas.mainMenuCommand);
        final Job job = new Job("Заново");
        job.worker = new ActionThread(this);
        this.menu.addLeftItem(job);
        this.menu.layout();
    }
    
    public final void update() {
        this.clear();
        // The layer fills the canvas height left above the menu bar, while the start button is
        // centred on the full canvas.
        final Panel layer = new Panel(0, -1, -1, this.canvas.getHeight() - this.menu.getHeight(), new FocusHandler());
        layer.locked = true;
        this.addComponent(layer);
        layer.visible = true;
        layer.setFocused(true);
        final TextButton textbutton = new TextButton(this.canvas.getWidth() / 2 - 50, this.canvas.getHeight() / 2 - 40, 100, 80, "Старт");
        textbutton.focused = true;
        textbutton.font = Theme.largeFont;
        textbutton.iconAbove = true;
        textbutton.setIconPath("/img/icons/start.png");
        textbutton.setAction(new LoaderThread(this, layer, textbutton));
        layer.addChild(textbutton);
    }
    
    public static MenuScreen getInstance() {
        if (MenuScreen.instance == null) {
            MenuScreen.instance = new MenuScreen();
        }
        return MenuScreen.instance;
    }
    
    static Thread setThread(final MenuScreen menuscreen, final Thread thread) {
        menuscreen.thread = thread;
        return thread;
    }
    
    static int setCount(final MenuScreen menuscreen, final int count) {
        menuscreen.count = count;
        return count;
    }
    
    static int getCount(final MenuScreen menuscreen) {
        return menuscreen.count;
    }
    
    static Thread getThread(final MenuScreen menuscreen) {
        return menuscreen.thread;
    }
}
