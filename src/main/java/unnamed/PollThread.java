package unnamed;

/**
 * Redraws the text field's cursor blink about every 50 ms until the blinker is stopped.
 */
final class PollThread
extends Thread
{
	private final MultiTapTextField obj;
	
	PollThread(MultiTapTextField obj)
	{
		this.obj = obj;
	}
	public final void run()
	{
		while (MultiTapTextField.isBlinkerStarted(obj))
		{
			MultiTapTextField.updateBlink(obj);
			// The owner may be absent; in that case the blink state is updated but nothing is
			// repainted.
			if (MultiTapTextField.getOwner(obj) != null)
				MultiTapTextField.getOwner(obj).canvas.repaint();
			ProgressBar.pause(50);
		}
	}
}
