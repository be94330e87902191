/*
 * Returns from a system TextBox to the previous screen when OK is chosen, copying the entered
 * string into the TextField widget.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxListener implements CommandListener
{
    private final Displayable previous;
    private final TextBox textBox;
    private final TextField screen;
    
    TextBoxListener(final TextField textfield, final Displayable previous, final TextBox textbox) {
        this.screen = textfield;
        this.previous = previous;
        this.textBox = textbox;
    }
    
    public final void commandAction(final Command command, final Displayable displayable) {
        // Any command but OK leaves the text box showing and the field unchanged.
        if (command.getCommandType() == Command.OK) {
            // The previous screen is shown before the field is updated. The field is then
            // unselected and its panel's canvas repainted so the new text appears; the repaint is
            // skipped when the field has no panel.
            Display.getDisplay(Platform.midlet).setCurrent(this.previous);
            this.screen.text = this.textBox.getString();
            this.screen.setSelected(false);
            if (this.screen.panel != null) {
                this.screen.panel.canvas.repaint();
            }
        }
    }
}
