package unnamed;

import main.HeartBeater;

/**
 * Saves the age and gender screen first, then returns to the previous screen, on its own thread.
 */
final class ResumeThread
extends Thread
{
	private final AgeGenderScreen screen;
	
	ResumeThread(AgeGenderScreen screen)
	{
		this.screen = screen;
	}
	
	public final void run()
	{
		AgeGenderScreen.save(screen);
		HeartBeater.getScreen().returnToPrevious();
	}
}
