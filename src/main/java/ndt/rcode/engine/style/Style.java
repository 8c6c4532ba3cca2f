/*
 * Holds an element's parsed box properties and paints them. onDraw clips the canvas to the
 * document's bounds, fills the background, strokes the border and finally shifts the origin by the
 * padding, so whatever the caller draws next lands inside the padding. The clip and the
 * translation stay on the canvas, because onDraw neither saves nor restores it.
 */
package ndt.rcode.engine.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import ndt.rcode.doc.Document;

public class Style {

	private String id;
	private String type;
	private Margin margin;
	private Padding pading;
	private Background background;
	private Border border;
	private TextStyle textStyle;

	public void onDraw(Canvas canvas, Document document) 
	{
		final RectF bounds = new RectF(0, 0, document.getWidth(),
				document.getHeight());

		// With a border, the clip uses the border's corner radii, so the background fill and image
		// are cut to the rounded shape. That is why clipping happens before any painting.
		if (border != null) 
		{	
			Path path = new Path();
			path.addRoundRect(new RectF(0,0,bounds.right+1, bounds.bottom+1),border.getArcWidth(),border.getArcHeight(), Path.Direction.CW);
			canvas.clipPath(path);

		}else
		{			
			canvas.clipRect(new RectF(0,0,bounds.right+1, bounds.bottom+1));
		}

		onDrawBackground(canvas, bounds);
		
		onDrawBorder(canvas, bounds);
		
		// The translation comes last so that the background and border cover the full bounds
		// rather than only the padded area.
		if(pading != null){
			canvas.translate(pading.getLeft(), pading.getTop());
		}
	}
	
	private void onDrawBackground(Canvas canvas, RectF bounds){

		if(background != null)
		{
			final Paint paint = new Paint();
			paint.setColor(background.getColor());
			
			if (border != null)
			{
				canvas.drawRoundRect(bounds,border.getArcWidth(),border.getArcHeight(), paint);					
			} else
			{		
				canvas.drawRect(bounds, paint);
			}			
			
			// The image is drawn over the colour fill. no-repeat places it at the top-left corner,
			// fixed stretches it to the bounds, and center centres it, so a 100 wide image in 300
			// wide bounds sits at x 100.
			if("no-repeat".equals(background.getType())){
				canvas.drawBitmap(background.getImage(), bounds.left, bounds.top, null);
			}
			
			if("fixed".equals(background.getType())){
				canvas.drawBitmap(background.getImage(), null, bounds, null);
			}else if("center".equals(background.getType())){
				canvas.drawBitmap(background.getImage(), Math.max(0,(bounds.right-background.getImageWidth()))/2, Math.max(0,(bounds.bottom-background.getImageHeight()))/2, null);
			}
		}
	}
	
	private void onDrawBorder(Canvas canvas, RectF bounds)
	{		
		if (border != null) 
		{
			final Paint paint = new Paint();
			paint.setColor(border.getColor());
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(border.getThickness());
			canvas.drawRoundRect(bounds, border.getArcWidth(), border.getArcHeight(), paint);
		}
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Margin getMargin() {
		return margin;
	}

	public void setMargin(Margin margin) {
		this.margin = margin;
	}

	public Padding getPading() {
		return pading;
	}

	public void setPading(Padding pading) {
		this.pading = pading;
	}

	public Background getBackground() {
		return background;
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	public Border getBorder() {
		return border;
	}

	public void setBorder(Border border) {
		this.border = border;
	}

	public TextStyle getTextStyle() {
		return textStyle;
	}

	public void setTextStyle(TextStyle textStyle) {
		this.textStyle = textStyle;
	}
}
