/*
 * Creates an ImageIcon from the bitmap named by "lib", with an optional destination rectangle and
 * scale.
 */
package ndt.rcode.engine.items.factory;

import android.graphics.RectF;

import ndt.rcode.engine.items.ImageIcon;
import ndt.rcode.xml.DOMElement;

public class ImageIconFactory extends ImageIcon{


	public ImageIconFactory(DOMElement $item){
		
		setName("ImageIcon");
		setBitmap( $item.getAttributeBitmap("lib") );
		
		if( $item.getAttribute("dst")!=null ){
			// Values are read as left, top, right, bottom in the order RectF expects.
			float[] array_float=$item.getAttributeFloats("dst");
			setRectDst( new RectF(array_float[0], array_float[1], array_float[2], array_float[3]) );
		}
		
		try{
		// The attribute is "scales": index 0 is the width scale and index 1 the height scale, and
		// any failure is swallowed.
		float[] scale=$item.getAttributeFloats("scales");
		if( scale!=null ){
			setScaleHeight(scale[1]);
			setScaleWidth(scale[0]);
		}}catch(Exception ex){}
		
		
	}
	
}
