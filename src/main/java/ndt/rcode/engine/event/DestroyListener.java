package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

/**
 * Notified when element e is destroyed inside parent group.
 */
public interface DestroyListener {
	/**
	 * Destroy ele in Group
	 * 
	 * @param parent
	 * @param e
	 */
	public void onDestroy(Element parent, Element e);
}
