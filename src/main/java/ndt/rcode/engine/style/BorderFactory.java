/*
 * Parses a border declaration such as "border: 2px #ff0000 solid" into thickness 2, a colour and a
 * type. buider reads two corner radii from a border-radius declaration into a Border that already
 * exists.
 */
package ndt.rcode.engine.style;

import android.graphics.Color;

public class BorderFactory extends Border 
{

	public BorderFactory(String str) 
	{
		String[] parts = str.replaceAll("px", "").trim().split(" ");
		setThickness(Integer.parseInt(parts[1]));
		setColor(Color.parseColor(parts[2]));
		setType(parts[3]);
	}
	
	public final static void buider(Border border, String str)
	{
		String[] parts = str.replaceAll("px", "").split(" ");
		border.setArcWidth(Integer.parseInt(parts[1]));
		border.setArcHeight(Integer.parseInt(parts[2]));
	}
}
