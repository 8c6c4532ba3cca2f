/*
 * Creates a TextField from the element's align, value and max attributes; no name is set.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.engine.items.TextField;
import ndt.rcode.xml.DOMElement;

public class TextFieldFactory extends TextField{

	public TextFieldFactory(DOMElement $item){
		
		setAlign($item.getAttribute("align")); //left center right
		setValue( $item.getAttribute("value") );
		setMax( $item.getAttributeInt("max") );

	}
	
}
