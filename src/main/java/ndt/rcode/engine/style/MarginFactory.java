package ndt.rcode.engine.style;

public class MarginFactory extends Margin {
	
	public MarginFactory(String str){
		
		// Token 0 is "margin:", so the values start at index 1. A single value applies to all four
		// sides; with two or three, the sides not given take those of the opposite side.
		String[] parts = str.replaceAll("px", "").trim().split(" ");
		
	 if(parts.length == 2){
			setTop(Integer.parseInt(parts[1]));
			setRight(Integer.parseInt(parts[1]));
			setBottom(Integer.parseInt(parts[1]));
			setLeft(Integer.parseInt(parts[1]));
	 }else if(parts.length == 3){
			setTop(Integer.parseInt(parts[1]));
			setRight(Integer.parseInt(parts[2]));	 
			setBottom(Integer.parseInt(parts[1]));
			setLeft(Integer.parseInt(parts[2]));
	 }else if(parts.length == 4){
			setTop(Integer.parseInt(parts[1]));
			setRight(Integer.parseInt(parts[2]));
			setBottom(Integer.parseInt(parts[3]));
			setLeft(Integer.parseInt(parts[2]));
	 }else if(parts.length == 5){
			// Four values follow the order top, right, bottom, left.
			setTop(Integer.parseInt(parts[1]));
			setRight(Integer.parseInt(parts[2]));
			setBottom(Integer.parseInt(parts[3]));
			setLeft(Integer.parseInt(parts[4]));
	 }
	}
}
