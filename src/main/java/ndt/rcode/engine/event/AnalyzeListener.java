package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

/**
 * Receives an element and a time. Same signature as HeartListener.
 */
public interface AnalyzeListener {
	/**
	 * @param ele
	 * @param time
	 */
	public void onLive(Element ele, long time);
}
