/*
 * Serialises the element back to XML and stores it as SVG data, turning every "SVG" into "svg",
 * including text inside values.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.engine.items.SVG;
import ndt.rcode.xml.DOMElement;

public class SVGFactory extends SVG{

	
	public SVGFactory(DOMElement $item){
		String svg=$item.toXmlString();
		setSvgData( svg.replaceAll("SVG", "svg") );
		
		
	}
	
}
