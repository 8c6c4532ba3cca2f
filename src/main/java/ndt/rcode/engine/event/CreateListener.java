package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

/**
 * Notified after element e is created inside parent group.
 */
public interface CreateListener {
	/**
	 * Create ele in Group
	 * 
	 * @param parent
	 * @param e
	 */
	public void onCreate(Element parent, Element e);
}
