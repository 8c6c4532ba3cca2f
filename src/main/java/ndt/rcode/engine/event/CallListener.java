package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

/**
 * Call addressed by path from one element to another. The returned object is the result.
 */
public interface CallListener {
	/**
	 * @param path
	 * @param ele
	 * @param from
	 * @param value
	 */
	public Object onCall(String path, Element ele, Element from, Object value);
}
