package ndt.rcode.engine.items;

import android.graphics.Canvas;
import android.graphics.Rect;

import ndt.rcode.doc.Document;

public class ClipRect extends Document{
	public ClipRect(){
		
	}
	@Override
	public void onDraw(Canvas canvas) {
		// Clips to the element's bounds (the canvas already stands at its x, y) before its children
		// draw; the clip is not restored here.
		Rect r=new Rect(0, 0, (int)getWidth(), (int)getHeight());
		canvas.clipRect(r);
		super.onDraw(canvas);
	}
}
