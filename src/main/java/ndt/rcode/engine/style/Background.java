package ndt.rcode.engine.style;

import android.graphics.Bitmap;

/**
 * A fill colour and an optional image drawn as its type says ("no-repeat", "fixed" or "center").
 */
public class Background {

	private int color;
	private String type;
	private Bitmap image;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public int getImageWidth() {
		return image.getWidth();
	}

	public int getImageHeight() {
		return image.getHeight();
	}
}
