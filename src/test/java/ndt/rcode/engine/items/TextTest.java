package ndt.rcode.engine.items;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;
import ndt.rcode.engine.event.KeyBoardEvent;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
	DocumentView d;
	TextField f;

	@Before
	public void show() throws Exception {
		d = Driver.show("/i/text.xml");
		f = (TextField) d.getElementById("f");
		// The default /Keyboard.path is hidden: the field opens a plain keyboard document instead.
		ReflectionHelpers.setField(f, "keyPath", "/i/kb.xml");
	}

	@After
	public void tearDown() {
		Driver.stop();
	}

	@Test
	public void tapOpensKeyBoardWhoseKeysTypeIntoTheField() {
		Driver.tap(50, 60);
		KeyBoard kb = d.getKeyBoard();
		for (int i = 0; i < 3; i++) { // keys x, y and "d:8" (delete)
			Rect r = kb.getElementByIndex(i).getRegRect();
			Driver.tap(r.centerX(), r.centerY());
		}
		assertEquals("x", f.getValue());
	}

	int count(int color, int x0, int y0, int x1, int y1) {
		Bitmap b = Driver.draw(d, 100, 100);
		int n = 0;
		for (int x = x0; x < x1; x++) for (int y = y0; y < y1; y++) if (b.getPixel(x, y) == color) n++;
		return n;
	}

	@Test
	public void textWrapsAtItsWidthAlignsAndTakesFocusStyle() {
		// right-aligned inside its padding of 5
		assertTrue(count(Color.RED, 40, 5, 45, 20) > 0);
		assertEquals(0, count(Color.RED, 45, 0, 50, 40));
		assertTrue(count(Color.RED, 0, 18, 50, 30) > 0);
		assertEquals(0, count(Color.RED, 0, 0, 5, 40));
		// w, sized by attributes under a style without text settings, wraps too and takes its click
		assertTrue(count(Color.GREEN, 0, 87, 50, 100) > 0);
		Element[] clicked = {null};
		d.getElementById("w").setClickListener((e, m) -> clicked[0] = e);
		Driver.tap(5, 75);
		assertNotNull(clicked[0]);
		Driver.touch(MotionEvent.ACTION_DOWN, 40, 5);
		assertEquals(0, count(Color.RED, 0, 0, 50, 40));
		assertTrue(count(Color.BLUE, 0, 0, 50, 40) > 0);
		Driver.touch(MotionEvent.ACTION_UP, 40, 5);
		assertEquals(0, count(Color.BLUE, 0, 0, 50, 40));
	}

	void key(int... codes) {
		for (int c : codes) d.onKeyUpEvent(c, new KeyBoardEvent(c, ""));
	}

	@Test
	public void fieldInsertsAtCaretDeletesClearsAndStopsAtMax() {
		Driver.tap(50, 60);
		key('x', 'y');
		// The keyboard moved the view up by the field's y: the field is now at the top.
		Driver.tap(10, 5);
		key('z');
		assertEquals("zxy", f.getValue());
		key(8, 'a', 'b');
		assertEquals("axy", f.getValue());
		key(46, 'h');
		assertEquals("h", f.getValue());
	}

	@Test
	public void fieldCaretAndKeyBoardDrawWhereTheyAreTapped() {
		// The tap opens the keyboard and moves the view up by the field's y.
		Driver.tap(10, 60);
		f.setMaxKeyDelay(100); // below 200 the caret always shows
		key('W');
		// The caret after W, at the field's own place from its top, adds black that no caret lacks.
		int x = 10 + (int) (f.getXCharIndex(1) - f.getFixX()), caret = count(Color.BLACK, x - 1, 3, x + 2, 11);
		f.setFocus(false);
		assertTrue(caret > count(Color.BLACK, x - 1, 3, x + 2, 11));
		assertEquals(0, count(Color.RED, 0, 0, 100, 100));
		Rect k = d.getKeyBoard().getElementByIndex(0).getRegRect();
		assertTrue(count(Color.TRANSPARENT, k.left, k.top, k.right, k.bottom) < k.width() * k.height());
		// Back closes the keyboard and puts the view back.
		Driver.controller.get().onBackPressed();
		assertTrue(count(Color.RED, 0, 0, 100, 100) > 0);
	}
}
