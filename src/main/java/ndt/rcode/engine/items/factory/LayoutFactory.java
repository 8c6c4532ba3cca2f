/*
 * Creates a Layout named "Layout" and sets its orientation only when the element has that
 * attribute.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.engine.items.layout.Layout;
import ndt.rcode.xml.DOMElement;

public class LayoutFactory extends Layout{

	public LayoutFactory(DOMElement $item){
		setName("Layout");
		if( $item.isAttribute("orientation") )setOrientation( $item.getAttribute("orientation") );
	}
}
