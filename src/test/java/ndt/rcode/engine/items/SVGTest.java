/*
 * Draws the SVG item of /i/svg.xml and checks its pixels. It also checks that a non-numeric rect
 * width raises SVGParseException while the element tree is being built.
 */
package ndt.rcode.engine.items;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ndt.rcode.doc.ElementFactory;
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
		Bitmap b = Driver.draw(Driver.show("/i/svg.xml"), 20, 20);
		// Green at 5,10 and transparent at 15,10 show that the shape covers only the left half.
		assertEquals(Color.GREEN, b.getPixel(5, 10));
		assertEquals(0, b.getPixel(15, 10));
	}

	@Test
	public void badMarkupGivesSVGParseException() throws Exception {
		assertThrows(SVGParseException.class, () -> ElementFactory.create(DOMParser.parseTree("<SVG><rect width=\"x\"/></SVG>", "utf-8")));
	}
}
