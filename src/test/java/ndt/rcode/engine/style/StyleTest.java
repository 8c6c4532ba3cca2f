/*
 * Renders /e/styles.xml into a 100 x 70 bitmap and samples one pixel for each style feature. It
 * then checks that the text settings reach the TextPaint of the Text element. A second test checks
 * the shorthand rules of margin.
 */
package ndt.rcode.engine.style;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextPaint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;
import ndt.rcode.engine.items.Text;

@RunWith(RobolectricTestRunner.class)
public class StyleTest {

	@After
	public void tearDown() {
		Driver.stop();
	}

	@Test
	public void stylesShowInPixelsAndReachText() throws Exception {
		Driver.start();
		DocumentView v = new DocumentView("/e/styles.xml");
		Bitmap b = Driver.draw(v, 100, 70);
		// x, y, colour: no-repeat image and its colour, fixed, center, rounded corner, border, fill, padded child
		int[][] want = {{5, 5, 0xffff0000}, {15, 15, 0xff00ff00}, {38, 18, 0xffff0000}, {55, 10, 0xffff0000}, {45, 10, 0},
				{0, 30, 0}, {15, 30, 0xff0000ff}, {25, 50, 0xffffffff}, {12, 42, 0xffff00ff}, {3, 33, 0}};
		// The point goes into the message so a failing row can be identified. An expected 0 means
		// a transparent pixel.
		for (int[] w : want) assertEquals(w[0] + "," + w[1], w[2], b.getPixel(w[0], w[1]));
		Text t = (Text) v.getElementById("t");
		TextPaint p = t.getPaint();
		assertEquals(20, p.getTextSize(), 0);
		assertEquals(0xffff0000, p.getColor());
		assertEquals("italic", t.getType());
		assertNotNull(TextStyle.getFont("sq"));
		// The font registered under "sq" must be the same Typeface object the paint uses.
		assertSame(TextStyle.getFont("sq"), p.getTypeface());
		assertEquals(Paint.Align.RIGHT, p.getTextAlign());
	}

	String sides(Margin m) {
		return m.getTop() + " " + m.getRight() + " " + m.getBottom() + " " + m.getLeft();
	}

	@Test
	public void marginOfTwoOrThreeValuesTakesTheOppositeSides() {
		// Sides are read as top, right, bottom, left. With two values the first sets top and
		// bottom and the second sets right and left. With three values the third sets bottom and
		// left repeats the second.
		assertEquals("1 2 1 2", sides(new StyleFactory("margin: 1px 2px").getMargin()));
		assertEquals("1 2 3 2", sides(new StyleFactory("margin: 1px 2px 3px").getMargin()));
	}
}
