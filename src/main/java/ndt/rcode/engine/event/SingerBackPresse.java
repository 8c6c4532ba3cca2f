/*
 * Handles back presses with one flag shared by all instances. If the flag is set it is cleared and
 * onUsed runs, otherwise onWait runs, so each setUsed(true) grants a single onUsed.
 */
package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

public abstract class SingerBackPresse implements SingerBackPresseListener,
		BackPresseListener {
	public static boolean used = false;

	/**
	 * @param ele
	 */
	@Override
	public void onBackPresse(Element ele) {
		if (isUsed()) {
			setUsed(false);
			onUsed(ele);
		} else {
			onWait(ele);
		}
	}

	public static boolean isUsed() {
		return used;
	}

	public static void setUsed(boolean used) {
		SingerBackPresse.used = used;
	}

}
