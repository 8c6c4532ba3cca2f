/*
 * Builds a Text from the element. align, size, color, font and type are each taken only when
 * present; otherwise they stay null or 0. All five then go to setTextStyle together, and the value
 * is set afterwards. The no-argument constructor leaves the Text defaults and sets no name.
 */
package ndt.rcode.engine.items.factory;

import android.graphics.Color;

import ndt.rcode.engine.items.Text;
import ndt.rcode.xml.DOMElement;

public class TextFactory extends Text{

	
	public TextFactory(){
	}
	

	public TextFactory(DOMElement $item){
		
		setName("Text");
		String align=null;
		int size=0, color=0;
		String face= null, type=null;
		
		if( $item.isAttribute("align") )align = $item.getAttribute("align");
		if( $item.isAttribute("size") )size = $item.getAttributeInt("size");
		// Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or names such as "red"; any other value
		// throws IllegalArgumentException out of the constructor.
		if( $item.isAttribute("color") )color = Color.parseColor( $item.getAttribute("color") );
		if( $item.isAttribute("font") )face = $item.getAttribute("font");
		if( $item.isAttribute("type") )type = $item.getAttribute("type");
		
		setTextStyle(color, size, type, face, align);
		
		
		
		setValue( $item.getAttribute("value") );
		

		
	}
	
}
