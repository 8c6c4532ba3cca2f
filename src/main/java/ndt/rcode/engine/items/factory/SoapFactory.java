/*
 * Creates a Soap; the constructor reads nothing from the element and sets no name.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.engine.items.Soap;
import ndt.rcode.xml.DOMElement;

public class SoapFactory extends Soap{

	public SoapFactory(DOMElement $item){

		}

}//end soap
