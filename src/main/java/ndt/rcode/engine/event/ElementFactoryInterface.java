/*
 * Single-method callback that receives an Element through builder.
 */
package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

public interface ElementFactoryInterface {
	public void builder(Element element);
}
