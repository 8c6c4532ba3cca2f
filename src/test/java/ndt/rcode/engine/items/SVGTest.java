package ndt.rcode.engine.items;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ndt.rcode.doc.ElementFactory;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;
import ndt.rcode.engine.svg.SVGParseException;
import ndt.rcode.xml.DOMParser;

@RunWith(RobolectricTestRunner.class)
public class SVGTest {

	@After
	public void tearDown() {
		Driver.stop();
	}

	@Test
	public void svgItemDrawsItsShapes() throws Exception {
		Driver.start();
		DocumentView d = new DocumentView("/i/e15.xml");
		d.show();
		Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		d.onDraw(new Canvas(b));
		assertEquals(Color.GREEN, b.getPixel(5, 10));
		assertEquals(0, b.getPixel(15, 10));
	}

	@Test
	public void badMarkupGivesSVGParseException() throws Exception {
		assertThrows(SVGParseException.class, () -> ElementFactory.create(DOMParser.parseTree("<SVG><rect width=\"x\"/></SVG>", "utf-8")));
	}
}
