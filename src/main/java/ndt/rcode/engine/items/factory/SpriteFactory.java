/*
 * Loads a sprite sheet and slices it into a grid of frames. The DOM constructor reads the image
 * bounds first, chooses a sample size from the pixel count, and decodes each "lib" path only once
 * into DocumentView.CACHE__BITMAPS, reusing it afterwards. The grid is the decoded size divided by
 * the frame size reduced by that zoom. Both constructors fill the frame sequence with 0 to
 * rows*cols-1 in row-major order.
 */
package ndt.rcode.engine.items.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.items.Sprite;
import ndt.rcode.io.IOUtils;
import ndt.rcode.xml.DOMElement;

public class SpriteFactory extends Sprite {

	
	public SpriteFactory(DOMElement $sprite){
		
		setName("Sprite");
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		final String file= $sprite.getAttribute("lib");
		// This decode only fills outWidth and outHeight; no pixels are allocated.
		BitmapFactory.decodeStream(IOUtils.toInputStream($sprite.getAttribute("lib")), null, options);
		// The pixel count: 1000x800 gives 800000 and zoom 2, and exactly
		// 4000000 gives zoom 3.
		final int pixels=options.outWidth*options.outHeight;
		
		// sample size grows with the pixel count of the image
		if(pixels<=(640*1000))setZoom( 1 );
		else if( options.outWidth*options.outHeight > (640*1000) &   options.outWidth*options.outHeight  < (4000*1000) )
			setZoom ( 2 );
		else setZoom ( 3 );
		
		   
		  options.inJustDecodeBounds = false;  
		  // A sample size of 2 decodes at half width and height, which is why the frame size is
		  // divided by the zoom below.
		  options.inSampleSize = getZoom();  
		  
		// The cache key is the path alone, so a later sprite with the same "lib" gets the bitmap
		// decoded first.
		if( DocumentView.CACHE__BITMAPS.get(file)==null )
		DocumentView.CACHE__BITMAPS.put(file, 
		
		BitmapFactory.decodeStream(IOUtils.toInputStream(file), null, options) 
		
		);
		
		setImage( DocumentView.CACHE__BITMAPS.get(file) );
		setWidth($sprite.getAttributeInt("width"));
		setHeight($sprite.getAttributeInt("height"));
		try{
		float[] scale=$sprite.getAttributeFloats("scales");
		if( scale!=null ){
			setScaleHeight(scale[1]);
			setScaleWidth(scale[0]);
		}}catch(Exception ex){}
		
		// For example, a decoded width of 512 with a width of 256 and zoom 2 gives 512/(256/2) = 4
		// columns, using integer division.
		setCol(getImage().getWidth()/(getWidthInt()/getZoom()));
		setRow(getImage().getHeight()/(getHeightInt()/getZoom()));
		
		int[] frameSequence=new int[getRow()*getCol()];
		
		
		
		for(int cont=0;cont<getRow();cont++){
			for(int tcont=0;tcont<getCol();tcont++){
				try{
				// With 4 columns, row 1 column 2 gets index 1*4+2 = 6.
				frameSequence[ cont* getCol() + tcont]=cont * getCol() + tcont;
				
				}catch(Exception error){}
			}
		}
		
		setFrameSequence(frameSequence);
		// The starting frame defaults to 0.
		setFrame( $sprite.getAttribute("frame")!=null?$sprite.getAttributeInt("frame"):0 );
	}
	
	
	/**
	 * Uses an already loaded bitmap with no zoom or cache; columns come from the bitmap width and
	 * rows from its height.
	 */
	public SpriteFactory(Bitmap $bitmap,int $w,int $h){
		
		setImage( $bitmap );
		setWidth( $w );
		setHeight( $h );
		
		// With no zoom, a bitmap 300 wide and a $w of 100 give 3 columns; this constructor sets no
		// name.
		setCol(getImage().getWidth()/$w);
		setRow(getImage().getHeight()/$h);

		
		int[] frameSequence=new int[getRow()*getCol()];

		for(int cont=0;cont<getRow();cont++){
			for(int tcont=0;tcont<getCol();tcont++){
				frameSequence[ cont* getCol() + tcont]=cont * getCol() + tcont;
			}
		}
		
		setFrameSequence(frameSequence);
	}
}
