/*
 * Parses a background declaration whose token 0 is the property name. An optional #colour may
 * follow at token 1, then the keywords fixed, no-repeat or center, where the last one found wins,
 * and a url(...) that loads an image.
 */
package ndt.rcode.engine.style;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.util.Hashtable;

import ndt.rcode.io.IOUtils;

public class BackgroundFactory extends Background {
	
	/**
	 * Decoded bitmaps keyed by url and shared by every instance, so a repeated url reuses the
	 * stored bitmap instead of decoding it again.
	 */
	private static Hashtable<String, Bitmap> bitmaps = new Hashtable<String, Bitmap>();
	
	public BackgroundFactory(String str) {

		String[] parts = str.split(" ");
		
		int indice = 1;

		if (parts[indice].startsWith("#")) {
			setColor(Color.parseColor(parts[1]));
			indice = 2;
		}

		for (int i = indice; i < parts.length; i++) {

			if (parts[i].startsWith("fixed")) {
				setType("fixed");
			} else if (parts[i].startsWith("no-repeat")) {
				setType("no-repeat");
			} else if (parts[i].startsWith("center")) {
				setType("center");
			} else if (parts[i].startsWith("url(")) 
			{
				String url = parts[i].substring(4, parts[i].length() - 1);

				
				if(!bitmaps.containsKey(url))
					bitmaps.put(url, BitmapFactory.decodeStream(IOUtils.toInputStream(url)));
				setImage(bitmaps.get(url));
				
			}
		}
	}
}
