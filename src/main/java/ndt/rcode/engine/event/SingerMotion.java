/*
 * Gates motion events on a static flag shared by every subclass and instance: excute clears it and
 * calls onUsed when set, otherwise it calls onWait.
 */
package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;
import ndt.rcode.util.Motion;

public abstract class SingerMotion implements SingerMotionListener {
	public static boolean used = false;

	public void excute(Element ele, Motion motion) {
		if (isUsed()) {
			setUsed(false);
			onUsed(ele, motion);
		} else {
			onWait(ele, motion);
		}
	}

	public static boolean isUsed() {
		return used;
	}

	public static void setUsed(boolean used) {
		SingerMotion.used = used;
	}
}
