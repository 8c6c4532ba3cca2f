package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

/**
 * onUsed handles the armed press and onWait handles all the others.
 */
public interface SingerBackPresseListener {
	/**
	 * on Used
	 *
	 * @param ele
	 */
	public void onUsed(Element ele);

	/**
	 * on wait excute
	 *
	 * @param ele
	 */
	public void onWait(Element ele);
}
