/*
 * Aligns each child inside the layer along one or both axes according to the orientation string,
 * leaving the other coordinate unchanged. measure runs after onCreate and, while reload is true,
 * before every draw. The recognised values are left, right, vcenter, hcenter and center; any other
 * value leaves the children where they are, and orientation must not be null when measure runs.
 * Every computed coordinate is clamped at zero, so a child wider or taller than the layer starts
 * at the edge.
 */
package ndt.rcode.engine.items.layout;

import android.graphics.Canvas;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.items.Layer;

public class Layout extends Layer 
{

	private boolean reload = false;
	/**
	 * Default alignment, used when nothing calls setOrientation.
	 */
	private String orientation = "left";

	@Override
	protected void onCreate() {
		super.onCreate();
		measure();
	}

	public void measure() 
	{

		// For left, x becomes the child's left margin, or 0 when the child has no style or no
		// margin.
		if(orientation.equals("left"))
		{

			for(int i = 0; i < getChilds().size() ; i++)
			{	

				Element e= getElementByIndex(i);

				if(e.getStyleStandard() == null)
				{

					e.setX(0);

				}else 
				{						
					if(e.getStyleStandard().getMargin() == null)
					{
						e.setX(0);
					}else 
					{	

						e.setX(e.getStyleStandard().getMargin().getLeft());
					}
				}
			}

		}else if(orientation.equals("right"))
		{

			// For right, x is the layer width minus the child width minus the right margin, for
			// example 200 - 50 - 10 = 140.
			for(int i = 0; i < getChilds().size() ; i++){		 	

				Element v = getElementByIndex(i);

				if(v.getStyleStandard() == null){

					v.setX(Math.max(0,(getWidth()-v.getWidth())));

				}else {						
					if(v.getStyleStandard().getMargin() == null){

						v.setX(Math.max(0,(getWidth()-v.getWidth())));

					}else {						
						v.setX(Math.max(0,(getWidth()-v.getWidth()- v.getStyleStandard().getMargin().getRight())));

					}
				}
			}

		}else if(orientation.equals("vcenter"))
		{

			// vcenter sets only x: it centres the child horizontally and then shifts it left by
			// the right margin, for example (200 - 50) / 2 - 10 = 65.
			int size = getChilds().size();

			for(int i = 0; i < size ; i++)
			{
				Element v = getElementByIndex(i);

				if(v.getStyleStandard() == null)
				{

					v.setX(Math.max(0,(getWidth()-v.getWidth())/2));

				}else 
				{						
					if(v.getStyleStandard().getMargin() == null){

						v.setX(Math.max(0,(getWidth()-v.getWidth())/2));

					}else 
					{						
						v.setX(Math.max(0,((getWidth()-v.getWidth())/2) - v.getStyleStandard().getMargin().getRight()));

					}
				}
			}

		}else if(orientation.equals("hcenter"))
		{

			// hcenter sets only y: it centres the child vertically and shifts it up by the top
			// margin.
			int size = getChilds().size();
			for(int i = 0; i < size ; i++)
			{			 	

				Element v = getElementByIndex(i);

				if(v.getStyleStandard() == null)
				{

					v.setY(Math.max(0,(getHeight()-v.getHeight())/2));

				}else
				{						
					if(v.getStyleStandard().getMargin() == null)
					{

						v.setY(Math.max(0,(getHeight()-v.getHeight())/2));

					}else {						
						v.setY(Math.max(0,(getHeight()-v.getHeight())/2 - v.getStyleStandard().getMargin().getTop()));

					}
				}
			}

		}else if(orientation.equals("center"))
		{

			// center sets both coordinates, using the top margin for y and the right margin for x.
			int size = getChilds().size();
			for(int i = 0; i < size ; i++)
			{

				Element v = getElementByIndex(i);

				if(v.getStyleStandard() == null)
				{

					v.setY(Math.max(0,(getHeight()-v.getHeight())/2));
					v.setX(Math.max(0,(getWidth()-v.getWidth())/2));

				}else 
				{						
					if(v.getStyleStandard().getMargin() == null)
					{

						v.setY(Math.max(0,(getHeight()-v.getHeight())/2));
						v.setX(Math.max(0,(getWidth()-v.getWidth())/2));

					}else 
					{						
						v.setY(Math.max(0,(getHeight()-v.getHeight())/2 - v.getStyleStandard().getMargin().getTop()));
						v.setX(Math.max(0,(getWidth()-v.getWidth())/2 - v.getStyleStandard().getMargin().getRight()));

					}
				}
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

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}	

}
