/*
 * Creates a Popup named "Popup"; nothing is read from the element.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.engine.items.Popup;
import ndt.rcode.xml.DOMElement;

public class PopupFactory extends Popup{

	public PopupFactory(DOMElement $item){
		
		setName("Popup");
	}
}
