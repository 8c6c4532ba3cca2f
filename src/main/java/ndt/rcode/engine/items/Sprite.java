package ndt.rcode.engine.items;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import ndt.rcode.doc.Document;

/**
 * Frame sheet of col x row frames, numbered row by row; each frame is width x height source
 * pixels, width / zoom x height / zoom in the (sampled) image. Draws the frame at the current
 * index of the frame sequence at width x height, scaled and mirrored (negative scale) as
 * ImageIcon.
 */
public class Sprite extends Document {
	private Bitmap image;
	private int col, row, zoom = 1, frame;
	private int[] frameSequence;
	private float scaleWidth = 1, scaleHeight = 1;

	@Override
	public void onDraw(Canvas canvas) {
		int w = getWidthInt() / zoom, h = getHeightInt() / zoom, f = frameSequence[frame];
		int x = f % col * w, y = f / col * h;
		if (scaleWidth < 0) {
			canvas.translate(getWidth(), 0);
		}
		if (scaleHeight < 0) {
			canvas.translate(0, getHeight());
		}
		canvas.scale(scaleWidth, scaleHeight);
		canvas.drawBitmap(image, new Rect(x, y, x + w, y + h),
				new RectF(0, 0, super.getWidth(), super.getHeight()), null);
	}

	/**
	 * Sets the index into the frame sequence.
	 */
	public void setFrame(int frame) {
		this.frame = frame;
	}

	public int getCurrentFrame() {
		return frame;
	}

	/**
	 * Moves to the next index, back to 0 after the last.
	 */
	public void nextFrame() {
		frame = (frame + 1) % frameSequence.length;
	}

	public int[] getFrameSequence() {
		return frameSequence;
	}

	/**
	 * Keeps the current index.
	 */
	public void setFrameSequence(int[] frameSequence) {
		this.frameSequence = frameSequence;
	}

	public int getFrameSequenceLength() {
		return frameSequence.length;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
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

	@Override
	public float getWidth() {
		return super.getWidth() * Math.abs(scaleWidth);
	}

	@Override
	public float getHeight() {
		return super.getHeight() * Math.abs(scaleHeight);
	}
}
