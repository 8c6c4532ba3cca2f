package ndt.rcode.engine.style;

import android.graphics.Typeface;

import java.util.Hashtable;

import ndt.rcode.engine.RCodeActivity;

/**
 * Text settings of a style. Zero and null mean unset. Fonts from "font-face" are kept by name for
 * the life of the process.
 */
public class TextStyle {

	private static Hashtable<String, Typeface> fonts = new Hashtable<String, Typeface>();

	private int color;
	private int size;
	private String type;
	private String font;
	private String align;

	/**
	 * Loads the typeface from an asset path such as "fonts/a.ttf".
	 */
	public static void addFont(String name, String path) {
		fonts.put(name, Typeface.createFromAsset(RCodeActivity.getInstance().getAssets(), path));
	}

	public static boolean isFont(String name) {
		return fonts.containsKey(name);
	}

	public static Typeface getFont(String name) {
		return fonts.get(name);
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}
}
