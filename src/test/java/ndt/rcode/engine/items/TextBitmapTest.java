package ndt.rcode.engine.items;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;
import ndt.rcode.engine.style.font.BitMapFont;
import ndt.rcode.io.IOUtils;

/** TextBitmap has no tag of its own (markup's TextBitmap builds a Text): code adds it to a document. */
@RunWith(RobolectricTestRunner.class)
public class TextBitmapTest {

	@After
	public void tearDown() {
		Driver.stop();
	}

	/** Font: glyphs a (red), b (green) and space, 2 px wide and 3 px high each. */
	Bitmap draw(TextBitmap t, String align, String value) {
		Driver.start();
		DocumentView d = new DocumentView();
		t.setFont(new BitMapFont(IOUtils.getBitmap("/i/font.png"), "ab ", new byte[] {2, 2, 2}));
		t.setX(1);
		t.setWidth(5);
		t.setAlign(align);
		t.setValue(value);
		d.appendChild(t);
		return Driver.draw(d, 6, 6);
	}

	@Test
	public void drawsItsValueInLinesToItsWidthAlignedRight() {
		TextBitmap t = new TextBitmap();
		Bitmap b = draw(t, "right", "ab ab");
		assertEquals(0, b.getPixel(1, 1));
		assertEquals(Color.RED, b.getPixel(2, 1));
		assertEquals(Color.GREEN, b.getPixel(5, 4));
		t.setValue("ab ab ab");
		assertEquals(9, t.getHeight(), 0);
	}

	@Test
	public void fixedHeightCapsTheLinesAndCenterCentres() {
		TextBitmap t = new TextBitmap();
		t.setHeight(3);
		Bitmap b = draw(t, "center", "ab ab");
		assertEquals(Color.RED, b.getPixel(1, 1));
		assertEquals(0, b.getPixel(5, 1));
		assertEquals(0, b.getPixel(2, 4));
	}
}
