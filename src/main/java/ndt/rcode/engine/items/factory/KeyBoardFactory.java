/*
 * Lays out an on-screen keyboard. ElementBuilder first builds the element, and then the vars "key"
 * (the template element for one key), "maps" and "space" are read. The "value" of each "maps"
 * child is a comma list that forms one row. Each key is a Text made from the template, with this
 * keyboard as its touch listener and with vars "value" and "code". Rows are centred horizontally
 * and stacked downward, and the keyboard height grows with each row. The String constructor parses
 * the XML that IOUtils returns for the given name.
 */
package ndt.rcode.engine.items.factory;

import java.util.Stack;
import java.util.Vector;

import ndt.rcode.doc.Element;
import ndt.rcode.doc.ElementBuilder;
import ndt.rcode.doc.ElementFactory;
import ndt.rcode.engine.items.KeyBoard;
import ndt.rcode.engine.items.Text;
import ndt.rcode.engine.style.Padding;
import ndt.rcode.io.IOUtils;
import ndt.rcode.xml.DOMElement;
import ndt.rcode.xml.DOMParser;

public class KeyBoardFactory extends KeyBoard{

	
	public KeyBoardFactory(DOMElement $item){
		
		setName("KeyBoard");
		initKeyBoardFactory($item);
		
	}
	
	public KeyBoardFactory(String $groupname){
		
		setName("KeyBoard");
		
		initKeyBoardFactory(DOMParser.parseTree(IOUtils.toInputStream($groupname),"utf-8"));
		
	}
	

	private void initKeyBoardFactory(DOMElement $item){
		
		DOMElement $group=null;
		Text ref=null;

			ElementBuilder.builder(this,$item);
				
				// The var lookups here follow the ElementBuilder call above, which is given this
				// same element.
				$group=getVarDOMElement("key");

				DOMElement $maps=getVarDOMElement("maps");
				// The cast requires the "space" var to hold an Integer.
				int space=(Integer) getVar("space"),mpk_length=0;
				String[] mpk=null;
				Vector<String> keys=new Vector<String>();
				
				//obtiene lista de maps
				int length=$maps.getChildCount();
				for(int cont=0;cont<length;cont++)keys.add( $maps.getChild(cont).getAttribute("value"));
				
				//Colocando teclas
				for(int b=0;b<keys.size();b++){
				
		        mpk=keys.elementAt(b).split(",");
				mpk_length=mpk.length;
				int x=0,rtf=0;
				
				String exp_N="";
				int code=0;
				
				Vector<Element> kborders=new Stack<Element>();
				for(int cont=0;cont<mpk_length;cont++){ 
					
					ref=(Text)ElementFactory.create($group);
					ref.setTouchListener(this);
				    exp_N=mpk[cont];
				    // The default code is the first character, so "A" gives 65, while "Enter:13"
				    // shows "Enter" with code 13.
				    code=mpk[cont].charAt(0);
				    // "label:code" sets an explicit key code
				    if(exp_N.indexOf(":")!=-1){
				        exp_N=exp_N.split(":")[0];
				        code=Integer.parseInt( mpk[cont].split(":")[1].trim() );
				    }
				    ref.setValue(exp_N);
				    ref.putVar("value",exp_N);
				    ref.putVar("code",code );
				    
				    // Widens the key by its left and right padding plus twice space; Math.max
				    // keeps the old width only if that sum is negative.
				    ref.setWidth( Math.max( ref.getWidth(), ref.getWidth()+ref.getPadding().getLeft()+ref.getPadding().getRight()+(space*2) ) );
					
					// rtf sums the row width with one space after each key, so three 40-wide keys
					// with space 5 give 135.
					rtf+=(ref.getWidth()+space);
					
					kborders.add(ref);
					 
				}
				
				
				// Centres the row: a keyboard 300 wide with rtf 135 gives x = 82 through integer
				// division.
				x=( getWidthInt()-( rtf ) )/2;
				
				for(int cont=0;cont<mpk_length;cont++){
					ref=(Text)kborders.elementAt(cont);
					
					ref.setX(x);
					x+=ref.getWidthInt()+space;
					
					// Row b sits at b times (key height + space), and the height is reset to cover
					// rows 0 through b.
					ref.setY((ref.getHeight() + (space) )*b);
					setHeight((ref.getHeight() + (space) )*(b+1));
					
					 appendChild(ref);
					
				}
				
				// The next row resets the height, so only the bottom padding added after the last
				// row remains.
				if(getStyleStandard()!=null){
				Padding pading=getStyleStandard().getPading();
				setHeight(getHeight()+pading.getBottom());
				}
				
				}//end-keys
		
	}
	
	
}
