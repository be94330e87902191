/*
 * Builds panels off screen with each layout class and checks focus movement, row wrapping, clip
 * handling and scrolling. Each test paints before it checks keys or positions, so the layout has
 * placed the children. The layouts' handleKey is called directly with a key code and the index of
 * the currently focused child.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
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
			// A third of the canvas width less 4 px lets three buttons share a row; -1 for x and y
			// lets the layout place them.
			grid.addChild(buttons[i] = new TextButton(-1, -1, window.canvas.getWidth() / 3 - 4, 30, String.valueOf(i)));
		}
		// Three buttons a row: 0 1 2 over 3 4.
		grid.paint(Image.createImage(240, 320).getGraphics());
		// Focus is set by hand, and the index passed to handleKey below must match this button, 1.
		buttons[1].focused = true;

		// Down from the middle of the top row must land on button 4, the one below that is
		// horizontally closest, rather than on 3.
		grid.layout.handleKey(HeartBeater.getScreen().getKeyCode(Canvas.DOWN), 1);
		assertTrue(buttons[4].focused && !buttons[1].focused);
		grid.layout.handleKey(HeartBeater.getScreen().getKeyCode(Canvas.UP), 4);
		assertTrue(buttons[1].focused && !buttons[4].focused);
	}

	@Test
	public void aButtonAsWideAsTheRowPushesTheNextOneToANewRow() throws Exception {
		Host.start();
		Panel2 window = new Panel2(HeartBeater.getScreen());
		Panel grid = new Panel(0, 0, -1, 200, new FocusNavigator());
		window.addComponent(grid);
		// A button as wide as the canvas fills its row, so next starts exactly one button height
		// lower with no gap.
		TextButton wide = new TextButton(-1, -1, window.canvas.getWidth(), 30, "wide");
		TextButton next = new TextButton(-1, -1, 30, 30, "next");
		grid.addChild(wide);
		grid.addChild(next);
		grid.paint(Image.createImage(240, 320).getGraphics());
		assertEquals(wide.getY() + 30, next.getY());
	}

	@Test
	public void eachLayoutKeepsEveryChildInsideTheCallersClipAndGivesItBack() throws Exception {
		Host.start();
		// The same clip check runs once for each of the three layouts.
		Navigable[] layouts = {new ItemListPainter(), new FocusNavigator(), new FocusHandler()};
		for (int l = 0; l < layouts.length; l++) {
			Panel2 window = new Panel2(HeartBeater.getScreen());
			Panel panel = new Panel(0, 0, -1, 100, layouts[l]);
			window.addComponent(panel);
			final int[] bottoms = new int[2];
			for (int i = 0; i < bottoms.length; i++) {
				final int child = i;
				// A child panel whose own paint ends by setting the clip to the whole canvas.
				panel.addChild(new Panel(0, 0, -1, 20, new Navigable() {
					public void setContainer(Panel container) {
					}

					public void paint(Graphics g) {
						// Records where the clip ends as this child sees it while it paints.
						bottoms[child] = g.getClipY() + g.getClipHeight();
					}

					public boolean handleKey(int keyCode, int currentIndex) {
						return false;
					}

					public void updateFocus(Widget selectedWidget) {
					}
				}));
			}
			// The first paint lays the children out; the second call, made straight to the layout
			// under a narrower clip, is the one checked.
			Graphics g = Image.createImage(window.canvas.getWidth(), window.canvas.getHeight()).getGraphics();
			panel.paint(g);
			// The caller's clip starts at the content's top, 3 px in, and ends above its bottom.
			g.setClip(0, 3, window.canvas.getWidth(), 57);
			panel.layout.paint(g);

			// Each child must see 60 as its bottom, and once the layout returns, the caller's clip
			// must be back at y 3 with height 57.
			assertEquals(60, bottoms[0]);
			assertEquals(60, bottoms[1]);
			assertEquals(3, g.getClipY());
			assertEquals(57, g.getClipHeight());
		}
	}

	@Test
	public void focusHandlerScrollsTheFocusedButtonIntoView() throws Exception {
		Host.start();
		Panel2 window = new Panel2(HeartBeater.getScreen());
		Panel panel = new Panel(0, 0, -1, 100, new FocusHandler());
		window.addComponent(panel);
		// below starts at y 150, outside the 100 px panel, so moving focus down to it must scroll
		// it into view.
		TextButton top = new TextButton(10, 10, 50, 30, "top");
		TextButton below = new TextButton(10, 150, 50, 30, "below");
		panel.addChild(top);
		panel.addChild(below);
		Graphics g = Image.createImage(240, 320).getGraphics();
		panel.paint(g);
		top.focused = true;

		// Index 0 is top's position among the panel's children.
		panel.layout.handleKey(HeartBeater.getScreen().getKeyCode(Canvas.DOWN), 0);
		panel.paint(g);
		assertTrue(below.focused);
		// Its bottom now sits at the content's bottom edge, 3 px above the panel's.
		assertEquals(97, below.getY() + below.getHeight());
	}

	@Test
	public void keysOnAnEmptyScrollPanelAreIgnoredAndItsFirstRowIsSelectedOnceAdded() throws Exception {
		Host.start();
		Panel2 window = new Panel2(HeartBeater.getScreen());
		ScrollPanel list = new ScrollPanel(0, 0, -1, 100);
		window.addComponent(list);
		// On an empty list, UP and FIRE must return without error, since there is no row to move
		// to or act on.
		list.handleKeyPress(HeartBeater.getScreen().getKeyCode(Canvas.UP));
		list.handleKeyPress(HeartBeater.getScreen().getKeyCode(Canvas.FIRE));

		list.addItem(new TaskHandle("5.03 в 09:07 (72 BPM)"));
		list.paint(Image.createImage(240, 320).getGraphics());
		// Read by reflection through Host.field; after the first item is added and painted, it
		// must be 0.
		assertEquals(new Integer(0), Host.field(list, "selectedIndex"));
	}
}
