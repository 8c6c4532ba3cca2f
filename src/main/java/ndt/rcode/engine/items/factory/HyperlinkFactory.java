/*
 * Creates a Hyperlink named "Hyperlink" whose target is the "href" attribute.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.engine.items.Hyperlink;
import ndt.rcode.xml.DOMElement;

public class HyperlinkFactory extends Hyperlink{

	public HyperlinkFactory(DOMElement $item){
		
		setName("Hyperlink");
		
		setHref( $item.getAttribute("href") );
		
	}
	
}
