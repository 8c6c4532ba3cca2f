package ndt.rcode.engine.style.font;

import android.graphics.Bitmap;

/**
 * A font drawn from one image: the glyphs of characterMap stand side by side in a single row, each
 * as wide as its entry in characterWidths and as tall as the image.
 */
public class BitMapFont {

	final Bitmap image;
	final String characterMap;
	final byte[] characterWidths;
	/** Left edge of each glyph in the image. */
	final int[] xPositions;

	public BitMapFont(Bitmap image, String characterMap, byte[] characterWidths) {
		this.image = image;
		this.characterMap = characterMap;
		this.characterWidths = characterWidths;
		xPositions = new int[characterWidths.length];
		for (int i = 1; i < xPositions.length; i++) {
			xPositions[i] = xPositions[i - 1] + characterWidths[i - 1];
		}
	}

	/**
	 * Characters missing from the map are left out.
	 */
	public BitMapFontViewer getViewer(String input) {
		return new BitMapFontViewer(this, input);
	}
}
