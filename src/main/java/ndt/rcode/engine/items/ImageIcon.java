/*
 * Draws a bitmap, or a source part of it, into a destination rectangle, with scale factors where a
 * negative factor mirrors the image. The reported size is the bitmap size times the absolute
 * scale. A bitmap must be set before drawing or measuring.
 */
package ndt.rcode.engine.items;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import ndt.rcode.doc.Document;

public class ImageIcon extends Document {
	private Bitmap bitmap;
	private RectF rectDst;
	private Rect rectSrc;
	private float scaleWidth = 1, scaleHeight = 1;
	private String lib;

	public ImageIcon() {
	}

	public ImageIcon(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Unscaled drawing. Without rectDst the whole bitmap lands at the origin at its own size,
		// and a null rectSrc takes the whole bitmap.
		if (scaleHeight == 1 & scaleWidth == 1)
			canvas.drawBitmap(bitmap, rectSrc, rectDst != null ? rectDst
					: new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					null);
		else {
			// A negative scale flips the image about the origin, so shifting by the scaled size
			// first keeps it inside its bounds. Example: a 32-wide bitmap at -2 gives width 64;
			// translating 64 and then scaling maps 0..32 onto 64..0. These transforms are not
			// undone here.
			if (scaleWidth < 0) {
				canvas.translate(getWidth(), 0);
			}
			if (scaleHeight < 0) {
				canvas.translate(0, getHeight());
			}
			canvas.scale(scaleWidth, scaleHeight);
			canvas.drawBitmap(bitmap, rectSrc, rectDst != null ? rectDst
					: new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					null);
		}
	}

	public float getScaleWidth() {
		return scaleWidth;
	}

	public void setScaleWidth(float scaleWidth) {
		this.scaleWidth = scaleWidth;
	}

	public float getScaleHeight() {
		return scaleHeight;
	}

	public void setScaleHeight(float scaleHeight) {
		this.scaleHeight = scaleHeight;
	}

	public RectF getRectDst() {
		return rectDst;
	}

	public void setRectDst(RectF rectDst) {
		this.rectDst = rectDst;
	}

	public Rect getRectSrc() {
		return rectSrc;
	}

	public void setRectSrc(Rect rectSrc) {
		this.rectSrc = rectSrc;
	}
	@Override
	public float getWidth() {
		return bitmap.getWidth()*Math.abs(getScaleWidth());
	}
	@Override
	public float getHeight() {
		return bitmap.getHeight()*Math.abs(getScaleHeight());
	}
}
