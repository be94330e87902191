/*
 * A full-screen canvas that shows one current Panel2 screen at a time, paints it and passes every
 * key and pointer event to it. setCurrentScreen hides the outgoing screen and records it as the
 * previous one. It then marks the incoming screen visible, updates it and requests a repaint.
 * returnToPrevious hands the recorded screen to HeartBeater.setCurrentWindow. The static block
 * attaches a worker thread to each shared command.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.HeartBeater;

public final class GameCanvas extends Canvas
{

	public GameCanvas()
	{
		setFullScreenMode(true);
	}

	protected final void paint(Graphics g)
	{
		if(this.currentScreen != null)
		{
			this.currentScreen.paint(g);
		}
		
	}
	public final void setCurrentScreen(Panel2 nextScreen)
	{
		// Returning early on the same screen stops previousScreen from being overwritten with the
		// current one, which would make returnToPrevious go nowhere.
		if(this.currentScreen == nextScreen)
		{
			return;
		} 

		if(this.currentScreen != null)
		{
			this.currentScreen.visible = false;
			// previousScreen changes only when there was a current screen, so switching from null
			// keeps the earlier previous screen.
			this.previousScreen = this.currentScreen;
		} 
		this.currentScreen = nextScreen;
		if(this.currentScreen != null)
		{
			this.currentScreen.visible = true;
			// The screen is updated before the repaint below, so it paints fresh state.
			this.currentScreen.update();
		} 
		repaint(); 
	} 

	public final void returnToPrevious()
	{
		HeartBeater.setCurrentWindow(this.previousScreen);
	} 

	public final void keyPressed(int keyCode)
	{
		currentScreen.keyPressed(keyCode);
	} 

	public final void keyReleased(int keyCode)
	{
		currentScreen.keyReleased(keyCode);
	} 

	public final void keyRepeated(int keyCode)
	{
		currentScreen.keyRepeated(keyCode);
	} 

	 
	public final void pointerDragged(int x, int y)
	{
		currentScreen.pointerDragged(x, y);
	} 

	 
	public final void pointerPressed(int x, int y)
	{
		currentScreen.pointerPressed(x, y);
	} 

	 
	public final void pointerReleased(int x, int y)
	{
		currentScreen.pointerReleased(x, y);
	} 
	public final Panel2 getCurrentScreen()
	{
		return this.currentScreen;
	} 

	public static final Job exitCommand = new Job("Выход");
	private static Job minimizeCommand = new Job("Свернуть");
	public static final Job previousCommand = new Job("Назад");
	/**
	 * Both commands carry the same label and differ only in the worker set in the static block.
	 */
	public static final Job mainMenuCommand = new Job("Назад");
	private Panel2 previousScreen;
	 
	private Panel2 currentScreen;


    static{
	    exitCommand.worker = new ExitThread();
	    minimizeCommand.worker = new MinimizeThread();
	    previousCommand.worker = new RefreshThread();
	    mainMenuCommand.worker = new OpenMainMenuThread();
    }
}
