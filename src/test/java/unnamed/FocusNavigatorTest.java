package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import main.HeartBeater;

import org.junit.Test;

public class FocusNavigatorTest {

	@Test
	public void upAndDownGoToTheClosestButtonInTheNextRow() throws Exception {
		Host.start();
		Panel2 window = new Panel2(HeartBeater.getScreen());
		Panel grid = new Panel(0, 0, -1, 200, new FocusNavigator());
		window.addComponent(grid);
		TextButton[] buttons = new TextButton[5];
		for (int i = 0; i < buttons.length; i++) {
			grid.addChild(buttons[i] = new TextButton(-1, -1, window.canvas.getWidth() / 3 - 4, 30, String.valueOf(i)));
		}
		// Three buttons a row: 0 1 2 over 3 4.
		grid.paint(Image.createImage(240, 320).getGraphics());
		buttons[1].focused = true;

		grid.layout.handleKey(HeartBeater.getScreen().getKeyCode(Canvas.DOWN), 1);
		assertTrue(buttons[4].focused && !buttons[1].focused);
		grid.layout.handleKey(HeartBeater.getScreen().getKeyCode(Canvas.UP), 4);
		assertTrue(buttons[1].focused && !buttons[4].focused);
	}
}
