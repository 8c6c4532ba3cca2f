/*
 * Configures a FrameFlush from the element: the "src" url, a rate of 60000 when absent, wait only
 * when present, repeat, and clear defaulting to true.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.engine.items.FrameFlush;
import ndt.rcode.xml.DOMElement;

public class FrameFlushFactory  extends FrameFlush{
	
	public FrameFlushFactory(DOMElement $item){
		
		setName("FrameFlush");
		
		setUrl( $item.getAttribute("src") );
		setRate( $item.getAttribute("rate")==null?60000:$item.getAttributeLong("rate") );
		
		if( $item.getAttribute("wait")!=null )setWait( $item.getAttributeLong("wait")  );
		setRepeat( $item.getAttributeBoolean("repeat") );
		setClear( $item.getAttribute("clear")==null?true:$item.getAttributeBoolean("clear") );
	
	}
}
