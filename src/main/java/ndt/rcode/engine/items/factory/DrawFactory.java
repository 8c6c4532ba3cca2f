/*
 * Creates a Draw named "Draw" without reading the element.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.engine.items.Draw;
import ndt.rcode.xml.DOMElement;

public class DrawFactory extends Draw{

	public DrawFactory(DOMElement $item){
		
		setName("Draw");
		
	}

	
}
