/*
 * Lays out children row by row into a fixed number of equal-width columns, writing each child's x
 * and y. measure runs after onCreate, after each appendChild overload has added its child, and
 * before every draw while reload is true, so positions follow the current child list and width.
 * columns must be positive before any of these run, because measure divides by it and takes a
 * remainder by it. orientation is stored, but measure never reads it.
 */
package ndt.rcode.engine.items.layout;

import android.graphics.Canvas;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.items.Layer;
import ndt.rcode.engine.style.Margin;
import ndt.rcode.xml.DOMElement;

public class GridLayout extends Layer {

	private int columns;
	private String orientation;
	private boolean reload = false;

	public GridLayout() 
	{
		super();
		setName("GridLayout");
	}


	@Override
	protected void onCreate() {
		super.onCreate();
		measure();
	}

	@Override
	public synchronized void appendChild(DOMElement child) {
		super.appendChild(child);
		measure();
	}

	@Override
	public synchronized void appendChild(Element child) {
		super.appendChild(child);
		measure();
	}

	@Override
	public synchronized void appendChild(String content, String encoding) {
		super.appendChild(content,encoding);
		measure();
	}

	@Override
	public synchronized void appendChild(String content) {
		super.appendChild(content);
		measure();
	}

	public void measure() 
	{

		int x = 0;
		int y = 0;
		int maxH = 0;
		int length = childs.size();
		// Cell width comes from integer division: a 300 wide layer with 3 columns gives 100, and a
		// 100 wide layer gives 33.
		int w = getWidthInt()/columns;

		for(int i = 0; i < length; i++){

			Element e = getElementByIndex(i);
			Margin marginE = null;

			if(e.getStyleStandard() != null){		 	

				marginE = e.getStyleStandard().getMargin();

			}
			// With a margin, the child is inset by its left and top margins, and the next cell
			// starts after its right margin. The row height counts the top plus bottom margins, so
			// a 40 high child with margins of 5 adds 50.
			if(marginE != null){
				e.setX(x+marginE.getLeft());
				e.setY(y+marginE.getTop());
				x += w+marginE.getRight();
				maxH = Math.max(maxH , (int)e.getHeight()+marginE.getTop()+marginE.getBottom());

			}else{
				e.setX(x);
				e.setY(y);
				x += w;
				maxH = Math.max(maxH , (int)e.getHeight());
			}

			// start a new row once the last column is filled
			if((i+1)%columns==0){
				y += maxH;
				x = 0;
				maxH = 0;
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if(reload){
			measure();
		}
		super.onDraw(canvas);
	}

	public boolean isReload() {
		return reload;
	}

	public void setReload(boolean reload) {
		this.reload = reload;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

}
