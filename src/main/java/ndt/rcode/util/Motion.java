package ndt.rcode.util;

/**
 * A touch at x, y with its action (0 down, 1 up, 2 move, as MotionEvent).
 */
public class Motion {

	private float x, y;
	private int action;

	public Motion(float x, float y, int action) {
		this.x = x;
		this.y = y;
		this.action = action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getAction() {
		return action;
	}
}
