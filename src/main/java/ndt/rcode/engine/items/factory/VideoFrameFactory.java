/*
 * Reads a "conf.path" file under the "lib" directory that holds comma-separated integers. The
 * first three give the width, the height and the frame count, and each frame then adds a
 * FrameBitmap built from its two values and the path "<index>.lib". The private parser turns the
 * comma text into ints.
 */
package ndt.rcode.engine.items.factory;

import java.util.Vector;

import ndt.rcode.engine.items.VideoFrame;
import ndt.rcode.io.IOUtils;
import ndt.rcode.util.FrameBitmap;
import ndt.rcode.xml.DOMElement;

public class VideoFrameFactory extends VideoFrame{

	public VideoFrameFactory(DOMElement $item){

		String lib_path= $item.getAttribute("lib");
		// conf.path: width,height,frame count, then two values per frame
		int[] conf=getAttributeInts(new String(IOUtils.toBytes(lib_path+"/conf.path")));
		
		setWidth(conf[0]);
		setHeight(conf[1]);
		setCountFrame( conf[2] );
		for(int cont=0;cont<getCountFrame();cont++){
			// Frame 0 reads conf[3] and conf[4], and frame 1 reads conf[5] and conf[6], so the
			// file needs 3 + 2*count values.
			int offset=cont*2;
			add( new FrameBitmap( conf[offset+3], conf[offset+4], lib_path+"/"+cont+".lib" ) );
		}//end

	}


	/**
	 * Splits on commas and trims each piece, so "3, 4,5" gives {3,4,5}; an empty or non-numeric
	 * piece becomes a NumberFormatException that includes the data.
	 */
	private int[] getAttributeInts(String $data){
		int cita1=0,cita2=0;
		try{
			Vector<String> stringData=new Vector<String>();
			do{
				cita2=$data.indexOf(",",cita1);
				if(cita2==-1){
					stringData.addElement( $data.substring(cita1).trim() );
					break;
				}else stringData.addElement( $data.substring(cita1,cita2).trim() );
				cita1=cita2+1;
			}while(cita2!=-1);


			int[] fint_data=new int[stringData.size()];
			for(int cont=0;cont<stringData.size();cont++)fint_data[cont]=Integer.parseInt( stringData.elementAt(cont) );
			return fint_data;
		}catch(Exception error){
			throw new NumberFormatException("not format List<Int> for: "+$data);
		}
	}

}
