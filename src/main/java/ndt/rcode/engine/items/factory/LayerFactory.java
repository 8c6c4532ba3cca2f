/*
 * Creates a Layer named "Layer"; when "audio" is present it sets audioBackground to a PlayerMedia,
 * looping only if audioLoop is true, and any failure is swallowed.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.engine.items.Layer;
import ndt.rcode.media.PlayerMedia;
import ndt.rcode.xml.DOMElement;

public class LayerFactory extends Layer{

	
	public LayerFactory(DOMElement $item){
		
		setName("Layer");
		try{
		String audio=$item.getAttribute("audio");
		if(audio!=null){
			this.audioBackground=new PlayerMedia(audio);
			this.audioBackground.setLooping( $item.getAttribute("audioLoop")==null?false:$item.getAttributeBoolean("audioLoop") );	
		}
		}catch(Exception e){}
	}
	
}
