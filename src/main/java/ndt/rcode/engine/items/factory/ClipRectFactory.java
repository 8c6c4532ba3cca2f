/*
 * Creates a ClipRect named "ClipRect" without reading any attribute of the element.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.engine.items.ClipRect;
import ndt.rcode.xml.DOMElement;

public class ClipRectFactory extends ClipRect{


	public ClipRectFactory(DOMElement $item){
		
		setName("ClipRect");
		
		
	}
	
}
