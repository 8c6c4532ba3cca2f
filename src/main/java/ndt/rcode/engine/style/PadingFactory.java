package ndt.rcode.engine.style;

public class PadingFactory extends Padding {
	
	/**
	 * Token 0 is the property name. One value sets all sides, and four values go top, right,
	 * bottom, left; with two or three, the sides not given take those of the opposite side.
	 */
	public PadingFactory(String str){
		
		//padding: 0px 0px 0px 0px;
		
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
			setTop(Integer.parseInt(parts[1]));
			setRight(Integer.parseInt(parts[2]));
			setBottom(Integer.parseInt(parts[3]));
			setLeft(Integer.parseInt(parts[4]));
	 }
	}
	
	/**
	 * Builds padding from explicit sides without any parsing.
	 */
	public PadingFactory(int top, int right, int bottom, int left) {
		setTop(top);
		setRight(right);
		setBottom(bottom);
		setLeft(left);
	}

}
