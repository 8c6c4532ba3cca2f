/*
 * Checks layout items from /e/layouts.xml: where their children are placed, what they draw into a
 * 100 x 100 bitmap, and which element receives a tap. D acts as both element factory and listener.
 * Its builder makes D the draw listener of the Draw it is given, and its touch and click callbacks
 * store the element in the static touched field, which the test reads afterwards.
 */
package ndt.rcode.engine.items;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;
import ndt.rcode.engine.event.ClickListener;
import ndt.rcode.engine.event.DrawListener;
import ndt.rcode.engine.event.ElementFactoryInterface;
import ndt.rcode.engine.event.TouchListener;
import ndt.rcode.util.Motion;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {

	public static class D implements ElementFactoryInterface, DrawListener, TouchListener, ClickListener {
		/**
		 * It is static so the test can read whichever element last received a touch or click,
		 * after the view has dispatched the event.
		 */
		static Element touched;
		public void builder(Element e) { ((Draw) e).setDrawListener(this); }
		public void onTouch(Element e, Motion m) { touched = e; }
		public void onClick(Element e, Motion m) { touched = e; }
		public void onDraw(Canvas c) {
			Paint p = new Paint();
			p.setColor(Color.BLUE);
			// Paints a 5 x 5 blue square at the Draw's origin, the only blue this file's code
			// draws.
			c.drawRect(0, 0, 5, 5, p);
		}
	}

	@After
	public void tearDown() {
		Driver.stop();
	}

	@Test
	public void layoutsPlaceClipDrawAndPopupTakesTouches() throws Exception {
		Driver.start();
		DocumentView v = new DocumentView("/e/layouts.xml");
		// item, child, x, y: left with margin 5, right with margin 7, vcenter, hcenter, center, a grid of 2 columns whose rows take their own height
		int[][] want = {{0, 0, 5, 0}, {1, 0, 83, 0}, {2, 0, 45, 0}, {3, 0, 0, 15}, {4, 0, 45, 15}, {5, 0, 0, 0}, {5, 1, 50, 0}, {5, 2, 0, 20}, {5, 4, 0, 30}};
		for (int[] w : want) {
			// Each row names an item of the document and one of its children. The position is
			// compared as one "x,y" string so that a failure shows both coordinates.
			Element e = v.getElementByIndex(w[0]).getElementByIndex(w[1]);
			assertEquals(w[2] + "," + w[3], w[2] + "," + w[3], (int) e.getX() + "," + (int) e.getY());
		}
		Bitmap b = Driver.draw(v, 100, 100);
		assertEquals(Color.RED, b.getPixel(15, 65));
		// Red at 15,65 but nothing at 25,75 shows that a child is cut off by its layout's clip.
		assertEquals(0, b.getPixel(25, 75));
		assertEquals(Color.BLUE, b.getPixel(42, 62));
		// The popup, with a listener of its own, keeps the tap from the layer under it.
		v.onTouchEvent(new Motion(65, 65, MotionEvent.ACTION_DOWN));
		v.onTouchEvent(new Motion(65, 65, MotionEvent.ACTION_UP));
		assertTrue(D.touched instanceof Popup);
	}
}
