/*
 * Callback for a back press, given the element it concerns.
 */
package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

public interface BackPresseListener {
	/**
	 * @param ele
	 */
	public void onBackPresse(Element ele);
}
