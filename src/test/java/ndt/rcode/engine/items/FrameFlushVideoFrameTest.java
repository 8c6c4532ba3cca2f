/*
 * Shows /i/frames.xml and runs its analysis on the real clock, the way the render loop would.
 * Index 0 is a FrameFlush that replaces its children, index 1 one with clear false, and index 2 a
 * VideoFrame. Robolectric shadows take the place of the two io.security classes so the frame files
 * can be read, and instrumenting that package is what lets non-framework classes be shadowed.
 */
package ndt.rcode.engine.items;

import static org.junit.Assert.*;

import android.graphics.Color;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;
import ndt.rcode.io.security.ShadowAESEncrypt;
import ndt.rcode.io.security.ShadowCryptInputStream;

/** VideoFrame reads its conf.path and N.lib frames: behind the decoder seam. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAESEncrypt.class, ShadowCryptInputStream.class}, instrumentedPackages = "ndt.rcode.io.security")
public class FrameFlushVideoFrameTest {
	DocumentView d;

	@Before
	public void show() throws Exception {
		d = Driver.show("/i/frames.xml");
	}

	@After
	public void tearDown() {
		Driver.stop();
	}

	/** Runs the document's analysis, as the render loop does, until done holds (up to 5 s). */
	boolean until(BooleanSupplier done) throws Exception {
		// Uses the real clock because the elements step by their frame rate in wall time, and
		// gives up after about five seconds.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			d.analyze(System.currentTimeMillis());
			Thread.sleep(10);
		}
		return done.getAsBoolean();
	}

	@Test
	public void frameFlushReplacesItsChildrenFromSrcEachRate() throws Exception {
		Element f = d.getElementByIndex(0);
		assertTrue(until(() -> f.getChilds().size() == 2));
		Element first = f.getElementByIndex(0);
		// The count stays at 2 while the first child changes, which shows the children were
		// replaced, not added to.
		assertTrue(until(() -> f.getElementByIndex(0) != first && f.getChilds().size() == 2));
	}

	@Test
	public void frameFlushWithClearFalseAddsToItsChildren() throws Exception {
		// With clear false the children pile up, so the count passes 4.
		assertTrue(until(() -> d.getElementByIndex(1).getChilds().size() >= 4));
	}

	int px() {
		return Driver.draw(d, 8, 4).getPixel(5, 1);
	}

	@Test
	public void videoFrameShowsItsFramesInTurn() throws Exception {
		// The VideoFrame is 4 wide, and the sampled pixel must show red, then green, then red
		// again as it cycles.
		assertEquals(4, d.getElementByIndex(2).getWidth(), 0);
		assertTrue(until(() -> px() == Color.RED));
		assertTrue(until(() -> px() == Color.GREEN));
		assertTrue(until(() -> px() == Color.RED));
	}
}
