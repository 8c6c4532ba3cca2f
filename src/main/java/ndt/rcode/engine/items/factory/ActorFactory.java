/*
 * Builds an Actor from a DOM element. A SpriteFactory supplies the sprite and its frames, then
 * each child of "actions" is passed to builder, which packs that child's attributes into an
 * Attributes map and adds one Action to the actor. builder is static and takes the Actor as a
 * parameter, so it works on any Actor. "extend" is looked up with getAction among actions already
 * added, so the order of the children matters.
 */
package ndt.rcode.engine.items.factory;

import ndt.rcode.doc.Attributes;
import ndt.rcode.engine.actor.Action;
import ndt.rcode.engine.items.Actor;
import ndt.rcode.media.PlayerMedia;
import ndt.rcode.xml.DOMElement;

public class ActorFactory extends Actor{


	public ActorFactory(DOMElement $item){

		
		setName("Actor");
		// The sprite must exist before the actions are built, because an "f" of "-1" reads its
		// frame sequence.
		setSprite(new SpriteFactory($item));
		setRate( $item.getAttributeInt("frameRate"));
		setActionStart( $item.getAttribute("start") );
		// Any failure while reading "scale" is swallowed, so the actor keeps the scale it already
		// had.
		try{
			float[] $scale=$item.getAttributeFloats("scale");
			setScaleWidth($scale[0]);
			setScaleHeight($scale[1]);
		}catch(Exception $error){}
		DOMElement $actions = $item.getChild("actions");
		for(int cont=0;cont<$actions.getChildCount();cont++){
			builder(this, $actions.getChild(cont));
		}
		
	}

	public static void builder(Actor $act,DOMElement $item){

		Attributes $attrs = new Attributes();

		try{
			// "-1" takes the whole frame sequence of the sprite
			if( $item.getAttribute("f").equals("-1")) $attrs.put("f", $act.getSprite().getFrameSequence());
			else $attrs.put("f", $item.getAttributeInts("f"));
		}catch(Exception error){}
		
		try{
			// "loop" defaults to 1 when absent; a non-numeric value throws, is swallowed, and
			// leaves no "loop" key at all.
			$attrs.put("loop", $item.getAttribute("loop")==null?1:Integer.valueOf( $item.getAttribute("loop") ));
		}catch(Exception error){}
		
		try{
			$attrs.put("end", $item.getAttribute("end"));
		}catch(Exception error){}
		
		try{
			$attrs.put("member",$item.getAttribute("member"));
		}catch(Exception error){}
		
		try{
			$attrs.put("scale", $item.getAttribute("scale")==null?null:$item.getAttributeFloats("scale"));
		}catch(Exception error){}
		try{
		String audio=$item.getAttribute("audio");
		if(audio!=null){
			PlayerMedia player=new PlayerMedia(audio);
			$attrs.put("audio", player);
			
			// audioLoop defaults to false and audioEnd to true; unlike the other blocks, an error
			// here is printed instead of silently dropped.
			player.setLooping( $item.getAttribute("audioLoop")==null?false:$item.getAttributeBoolean("audioLoop") );	
			$attrs.put("audioEnd", $item.getAttribute("audioEnd")!=null?$item.getAttributeBoolean("audioEnd"):true);
		}}catch(Exception e){e.printStackTrace();}
		
		
		Action $a = new Action($item.getName(),$item.getAttribute("access"),$attrs);
		$act.addAction($a);
		// The name is resolved against $act's actions at this moment, so it must name an action
		// built from an earlier child.
		if($item.getAttribute("extend")!=null)$a.setExtend( $act.getAction( $item.getAttribute("extend") ) ); 
		
	}//end builder
	
}
