package unnamed;

/**
 * Redraws the text field's cursor blink about every 50 ms until the blinker is stopped.
 */
final class PollThread
extends Thread
{
	private final MultiTapTextField field;
	
	PollThread(MultiTapTextField field)
	{
		this.field = field;
	}
	public final void run()
	{
		while (MultiTapTextField.isBlinkerStarted(field))
		{
			MultiTapTextField.updateBlink(field);
			// The owner may be absent; in that case the blink state is updated but nothing is
			// repainted.
			if (MultiTapTextField.getOwner(field) != null)
				MultiTapTextField.getOwner(field).canvas.repaint();
			ProgressBar.pause(50);
		}
	}
}
