package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;
import ndt.rcode.util.Motion;

/**
 * onUsed gets the single armed event and onWait gets all the rest.
 */
public interface SingerMotionListener {
	/**
	 * on Used
	 * 
	 * @param ele
	 * @param motion
	 *            motion
	 */
	public void onUsed(Element ele, Motion motion);

	/**
	 * on wait excute
	 * 
	 * @param ele
	 * @param motion
	 */
	public void onWait(Element ele, Motion motion);
}
