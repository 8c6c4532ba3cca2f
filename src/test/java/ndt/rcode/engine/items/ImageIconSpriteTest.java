package ndt.rcode.engine.items;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.Driver;
import ndt.rcode.engine.items.factory.SpriteFactory;

@RunWith(RobolectricTestRunner.class)
public class ImageIconSpriteTest {

	@After
	public void tearDown() {
		Driver.stop();
	}

	/** icon.png: a red square in its left half; sheet.png: 4 x 2 frames of 250 x 400, each its own colour. */
	@Test
	public void iconsAndSpriteFramesDrawScaledAndMirrored() throws Exception {
		Driver.start();
		DocumentView v = new DocumentView("/e/images.xml");
		Bitmap b = Driver.draw(v, 100, 50);
		// x, y, colour: dst, then mirrored at scale -2, then the sprite's frame 6 at a tenth, mirrored
		int[][] want = {{5, 5, 0xffff0000}, {15, 5, 0}, {6, 22, 0xffff0000}, {2, 22, 0}, {60, 20, 0xffffffff}, {80, 20, 0}};
		for (int[] w : want) assertEquals(w[0] + "," + w[1], w[2], b.getPixel(w[0], w[1]));
		Sprite s = (Sprite) v.getElementById("s");
		assertEquals(2, s.getZoom());
		s.setFrame(1);
		assertEquals(0xff00ff00, Driver.draw(v, 100, 50).getPixel(60, 20));
		// The same loaded sheet (at zoom 2) cut by frame size into 4 columns and 2 rows
		Sprite t = new SpriteFactory(s.getImage(), 125, 200);
		t.setFrame(6);
		Bitmap f = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		t.onDraw(new Canvas(f));
		assertEquals(0xffffffff, f.getPixel(0, 0));
	}
}
