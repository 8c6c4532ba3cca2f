/*
 * Turns style text into Style objects. The constructor splits an inline style on semicolons and
 * passes each trimmed declaration to the parser chosen by its prefix; unknown declarations are
 * ignored, and a repeated property overwrites the earlier one. addStyleShell walks a stylesheet
 * tree. include children are parsed and walked recursively, font-face children register fonts with
 * TextStyle, and every other child becomes a StyleFactory stored in
 * DocumentView.CACHE_STYLE_SHELL.
 */
package ndt.rcode.engine.style;

import java.io.InputStream;

import ndt.rcode.engine.DocumentView;
import ndt.rcode.io.IOUtils;
import ndt.rcode.xml.DOMElement;
import ndt.rcode.xml.DOMParser;

public class StyleFactory extends Style {
	
	public StyleFactory(String str){
		
		// Collapses runs of spaces to one so values split on single spaces. Every sub-parser reads
		// its value at token index 1.
		str = str.replaceAll(" +", " ");
		String[] parts = str.split(";");
		
		for(int i=0;i<parts.length;i++){
			
			String currentStyle = parts[i].trim();
			
			if(currentStyle.startsWith("background:")){
				setBackground(new BackgroundFactory(currentStyle));
			}else 
			if(currentStyle.startsWith("border:")){
				setBorder(new BorderFactory(currentStyle));
			}else 
			if(currentStyle.startsWith("border-radius:")){
				// border-radius writes into the Border that is already set, so a border
				// declaration must come before it in the same string.
				BorderFactory.buider(getBorder(),currentStyle);
			}else 
			if(currentStyle.startsWith("padding:")){
				setPading(new PadingFactory(currentStyle));
			}else 
			if(currentStyle.startsWith("margin:")){
				setMargin(new MarginFactory(currentStyle));
			}else 
			if(currentStyle.startsWith("font-size:")){				
				TextStyleFactory.builderFontSize(this,currentStyle);				
			}else 
			if(currentStyle.startsWith("color:")){				
				TextStyleFactory.builderFontColor(this,currentStyle);				
			}else 
			if(currentStyle.startsWith("font-family:")){				
				TextStyleFactory.builderFontFamily(this,currentStyle);				
			}else 
			if(currentStyle.startsWith("font-style:")){				
				TextStyleFactory.builderFontStyle(this,currentStyle);				
			}else 
			if(currentStyle.startsWith("text-align:")){				
				TextStyleFactory.builderTextAlign(this,currentStyle);				
			}
		}		
	}
	
	public final static void addStyleShell(DOMElement styles){
		
		if( styles != null )
		{
			int length = styles.getChildCount();
			
			for(int i=0; i< length;i++)
			{	
				DOMElement selector = styles.getChild(i); 
				if(selector.isName("include"))
				{
					 
					InputStream is = IOUtils.toInputStream(selector.getAttribute("src"));
					
					addStyleShell(DOMParser.parseTree(is, "utf-8"));
					
				}else if(selector.isName("font-face")
						)
				{
					String s = selector.getAttribute("style").replaceAll(" +", " ");
					String[] styles_values = s.split(";");
					
					// entries come in pairs: font name, then its url(...)
					for(int j=0; j < styles_values.length;j+=2)
					{
						// The value is token 1 of each entry. The url entry drops its first five
						// characters and its last one, and the list must hold an even number of
						// entries.
						s = styles_values[j].trim().split(" ")[1].trim();
						String u = styles_values[j+1].trim().split(" ")[1].trim();
										
						TextStyle.addFont(s, u.substring(5, u.length()-1));
					}
					
				}else 
				{
									
					// Selector names become cache keys by replacing the first s:i with # and the
					// first s:c with a dot, so s:ititle becomes #title.
					DocumentView.CACHE_STYLE_SHELL.put(selector.getName().replaceFirst("s:i", "#").replaceFirst("s:c", "."), new StyleFactory(selector.getAttribute("style")));
				}
			}
		}
	}
}
