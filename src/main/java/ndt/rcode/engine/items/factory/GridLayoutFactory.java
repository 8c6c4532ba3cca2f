/*
 * Creates a GridLayout whose column count is the element's "columns" attribute; no name is set.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.engine.items.layout.GridLayout;
import ndt.rcode.xml.DOMElement;

public class GridLayoutFactory extends GridLayout{

	public GridLayoutFactory(DOMElement $item){
		
		setColumns( $item.getAttributeInt("columns") );
		
	}
	
}
