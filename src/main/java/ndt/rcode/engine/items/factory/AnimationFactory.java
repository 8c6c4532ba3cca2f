/*
 * Builds an Animation from the children of "timelines". Each timeline fills one Attributes map and
 * adds "count" Actions named by a running index across all timelines, so a count of 2 followed by
 * a count of 3 gives actions "0" to "4". A frameRate of 0 becomes 200 and a loop of 0 becomes 1.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.doc.Attributes;
import ndt.rcode.engine.actor.Action;
import ndt.rcode.engine.items.Animation;
import ndt.rcode.xml.DOMElement;

public class AnimationFactory extends Animation{

	
	public AnimationFactory(DOMElement $item){
		
		setName("Animation");
		setRate( $item.getAttributeInt("frameRate")==0?200: $item.getAttributeInt("frameRate") );
		setLoop( $item.getAttributeInt("loop")==0?1:$item.getAttributeInt("loop") );
		
		
		DOMElement $timelines = $item.getChild("timelines");
		DOMElement $timeline=null;
		// index names each action in sequence over all timelines
		int cont=0,scont=0,index=0;

		for(cont=0;cont<$timelines.getChildCount();cont++){
		$timeline=$timelines.getChild(cont);
		
		
		
		Attributes attrs=new Attributes();
		attrs.put("duration", (long)$timeline.getAttributeInt("duration"));
		attrs.put("path", $timeline.getAttribute("path"));
		if( $timeline.isAttribute("visible") )
		attrs.put("visible", $timeline.getAttributeBoolean("visible"));
		
		if( $timeline.isAttribute("move") )
		attrs.put("move",$timeline.getAttributeInts("move"));
		
	
		if( $timeline.isAttribute("scale") )
		attrs.put("scale",$timeline.getAttributeInts("scale"));
		
		if( $timeline.isAttribute("textValue") )
		attrs.put("textValue",$timeline.getAttribute("textValue"));
		
		
		// count defaults to 1 when the attribute is absent.
		attrs.put("count",$timeline.getAttribute("count")==null?1: $timeline.getAttributeInt("count") );
		Action $extend=null;
		if( $timeline.isAttribute("extend") ){
			// The extend target is a new Action named by the attribute, with no attributes, and it
			// is not looked up among existing actions.
			$extend=new Action( $timeline.getAttribute("extend"),null ); 
		}
		
		for(scont=0;scont<attrs.getInt("count");scont++){
			// Every copy from this timeline is given the same attrs instance.
			Action $a = new Action(String.valueOf(index++),attrs);
			if( $extend!=null )$a.setExtend( $extend );
			addAction( $a );
		}
		
		}//end timelines
		
	}//end

}
