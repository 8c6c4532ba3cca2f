/*
 * Callback invoked through onFocus with the element.
 */
package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

public interface FocusListener {
	/**
	 * @param ele
	 */
	public void onFocus(Element ele);
}
