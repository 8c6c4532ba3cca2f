/*
 * Static helpers that each set one text property on a Style. Each one creates the Style's
 * TextStyle first if it is absent and reads the value from token 1 of the declaration. The
 * constructor ignores its argument.
 */
package ndt.rcode.engine.style;

import android.graphics.Color;

public class TextStyleFactory extends TextStyle {
	
	public TextStyleFactory(String str){
	}
	
	public final static void builderFontSize(Style style, String str){
		if(style.getTextStyle() == null) style.setTextStyle(new TextStyle());
		
		// Removes every px, so "font-size: 14px" gives a size of 14.
		str = str.replaceAll("px", "").trim();
		
		style.getTextStyle().setSize(Integer.parseInt(str.split(" ")[1]));
	}
	
	public final static void builderFontColor(Style style, String str){
		if(style.getTextStyle() == null) style.setTextStyle(new TextStyle());
		// Color.parseColor accepts #rrggbb-style or named colours and throws
		// IllegalArgumentException for anything else.
		style.getTextStyle().setColor(Color.parseColor(str.split(" ")[1]));
	}
	
	public final static void builderFontFamily(Style style, String str){
		if(style.getTextStyle() == null) style.setTextStyle(new TextStyle());
		style.getTextStyle().setFont(str.split(" ")[1].trim());
	}
	
	public final static void builderFontStyle(Style style, String str){
		if(style.getTextStyle() == null) style.setTextStyle(new TextStyle());
		style.getTextStyle().setType(str.split(" ")[1].trim());
	}
	
	public final static void builderTextAlign(Style style, String str){
		if(style.getTextStyle() == null) style.setTextStyle(new TextStyle());
		style.getTextStyle().setAlign(str.split(" ")[1].trim());
	}
}
