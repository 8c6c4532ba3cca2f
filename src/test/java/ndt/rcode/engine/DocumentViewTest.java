/*
 * Shows /e/document.xml on the live activity and checks drawing, pausing, touch and back. show
 * starts MainActivity, clears the log and makes the document current. Live and Click are named by
 * the markup, so they record into static fields. lives counts analysis passes from the render
 * loop, and log collects click and back callbacks as letter and id pairs.
 */
package ndt.rcode.engine;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.event.AnalyzeListener;
import ndt.rcode.engine.event.SingerBackPresse;
import ndt.rcode.engine.event.SingerClick;
import ndt.rcode.engine.items.KeyBoard;
import ndt.rcode.util.Motion;

/** Show, touch and back, from /e/document.xml. */
@RunWith(RobolectricTestRunner.class)
public class DocumentViewTest {

	/**
	 * Static because the listener instances are created from the markup, not by the test.
	 */
	static final StringBuffer log = new StringBuffer();
	/**
	 * Volatile because onLive runs on the render loop's thread while the test thread reads the
	 * count.
	 */
	static volatile int lives;

	public static class Live implements AnalyzeListener {
		public void onLive(Element e, long time) { lives++; }
	}

	public static class Click extends SingerClick {
		public void onUsed(Element e, Motion m) { log.append("U" + e.getId()); }
		public void onWait(Element e, Motion m) { log.append("W" + e.getId()); }
	}

	static class Back extends SingerBackPresse {
		public void onUsed(Element e) { log.append("U" + e.getId()); }
		public void onWait(Element e) { log.append("W" + e.getId()); }
	}

	@After
	public void tearDown() {
		Driver.stop();
	}

	private DocumentView show() throws Exception {
		Driver.start();
		log.setLength(0);
		DocumentView v = new DocumentView("/e/document.xml");
		v.show();
		return v;
	}

	@Test
	public void showDrawsScaledAndPauseStopsAnalysis() throws Exception {
		DocumentView v = show();
		RcodeCavas c = Driver.cavas();
		assertSame(v, c.getDocumentView());
		assertEquals(100, new DocumentView("file://e/document.xml").getWidth(), 0);
		Bitmap b = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
		c.draw(new Canvas(b));
		// The 100-wide document is drawn stretched to the canvas: red at three quarters across the
		// middle, black in the bottom-left corner.
		assertEquals(Color.RED, b.getPixel(c.getWidth() * 3 / 4, c.getHeight() / 2));
		assertEquals(Color.BLACK, b.getPixel(c.getWidth() / 4, c.getHeight() - 1));
		// The first sleep lets any pass already running finish, and the count must then stay fixed
		// for 50 ms.
		c.pause();
		Thread.sleep(30);
		int n = lives;
		Thread.sleep(50);
		assertEquals(n, lives);
		c.resume();
		// Polls for up to about a second until resume brings passes back.
		for (int i = 0; i < 100 && lives == n; i++) Thread.sleep(10);
		assertTrue(lives > n);
	}

	@Test
	public void touchFocusesClicksOnceAndMoveDrags() throws Exception {
		DocumentView v = show();
		Element b = v.getElementById("b"), m = v.getElementById("m");
		// Driver scales document points to canvas pixels, and one tap logs onUsed for b and then
		// onWait for a.
		Driver.tap(20, 20);
		assertEquals("UbWa", log.toString());
		Driver.touch(0, 20, 20);
		assertTrue(b.isFocus());
		// Releasing at 90, 45, off b, drops focus without logging a second click.
		Driver.touch(1, 90, 45);
		assertFalse(b.isFocus());
		assertEquals("UbWa", log.toString());
		Driver.touch(0, 5, 35);
		// A move of 3, 3 from 5, 35 drags m by the same amount, to 3, 33.
		Driver.touch(2, 8, 38);
		Driver.touch(1, 8, 38);
		assertEquals(3, m.getX(), 0.01);
		assertEquals(33, m.getY(), 0.01);
	}

	@Test
	public void backClosesTheKeyboardFirstThenReachesListeners() throws Exception {
		DocumentView v = show();
		v.getElementById("a").setBackPresseListener(new Back());
		v.setBackPresseListener(new Back());
		v.setKeyBoard(new KeyBoard());
		// The first back press only closes the keyboard, and neither listener hears it.
		Driver.controller.get().onBackPressed();
		assertNull(v.getKeyBoard());
		assertEquals("", log.toString());
		Driver.controller.get().onBackPressed();
		// The second press reaches a's listener as used and the document's as waiting, whose id is
		// null.
		assertEquals("UaWnull", log.toString());
	}
}
