package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class AboutTest {

	@Test
	public void aboutTogglesTheCopyrightAndOpensTheSite() throws Exception {
		// The listener can be called on another thread, so the test polls this Vector instead of
		// asserting at once.
		final Vector messages = new Vector();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				messages.addElement(text);
			}
		});
		Host.start();
		for (int i = 0; i < 3; i++) {
			Host.game(Canvas.DOWN);
		}
		Host.fire();
		Vector texts = Host.texts(Host.waitFor(MainMenu.class));
		assertTrue(texts.contains("© Jane Roe, janeroe.example"));
		assertEquals("Перейти", texts.elementAt(texts.indexOf("© Jane Roe, janeroe.example") + 1));

		Host.game(Canvas.DOWN);
		Host.fire();
		// Polls up to 100 times at 20 ms, about 2 s, stopping at the first message.
		for (int i = 0; i < 100 && messages.isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertTrue(messages.toString(), messages.toString().contains("http://heartbeater.example/?HeartBeater"));

		Host.game(Canvas.UP);
		Host.fire();
		texts = Host.texts(Host.waitFor(MainMenu.class));
		assertFalse(texts.contains("© Jane Roe, janeroe.example"));
		assertFalse(texts.contains("Перейти"));
	}
}
