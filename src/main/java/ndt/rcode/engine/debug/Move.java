/*
 * Drags an element by touch. A down records the point. Each move shifts the element by the offset
 * from the last point, records the new point and calls onMove. An up prints the element and sends
 * it over the activity's web socket when one exists.
 */
package ndt.rcode.engine.debug;

import android.view.MotionEvent;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.RCodeActivity;
import ndt.rcode.engine.event.TouchListener;
import ndt.rcode.util.Motion;

public class Move implements TouchListener {
	private float x;
	private float y;

	@Override
	public void onTouch(Element ele, Motion motion) {
		if (motion.getAction() == MotionEvent.ACTION_DOWN) {
			update(motion);
		} else if (motion.getAction() == MotionEvent.ACTION_MOVE) {
			// Moving from (10,20) to (13,18) shifts the element by (3,-2).
			float dx = motion.getX() - x;
			float dy = motion.getY() - y;
			ele.move(dx, dy);
			update(motion);
			onMove(ele, motion, dx, dy);
		} else if (motion.getAction() == MotionEvent.ACTION_UP) {
			System.out.println("Move-> " + ele);
			if (RCodeActivity.getInstance().getWebSocket() != null) {
				RCodeActivity.getInstance().getWebSocket()
						.send("Move-> " + ele.toString());
			}

		}
	}

	/**
	 * @param motion
	 */
	public void update(Motion motion) {
		x = motion.getX();
		y = motion.getY();

	}

	/**
	 * Event onMove
	 * 
	 * @param ele
	 * @param motion
	 * @param dx
	 * @param dy
	 */
	public void onMove(Element ele, Motion motion, float dx, float dy) {

	}
}
