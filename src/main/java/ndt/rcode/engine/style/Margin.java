/*
 * Stores the four margin sides in pixels. Each side is 0 until set, and the setters store any
 * value as given, so negative sides are not rejected here.
 */
package ndt.rcode.engine.style;

/**
 * Margin sides in pixels; Layout and GridLayout offset children by them.
 */
public class Margin {

	private int top;
	private int right;
	private int bottom;
	private int left;

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}
}
