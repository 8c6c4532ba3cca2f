package ndt.rcode.engine.items;

import android.graphics.Canvas;
import android.graphics.Rect;

import ndt.rcode.doc.Document;

public class ClipRect extends Document{
	public ClipRect(){
		
	}
	@Override
	public void onDraw(Canvas canvas) {
		// Clips to the element's on-screen bounds before its children draw; the clip is not
		// restored here.
		Rect r=new Rect((int)getFixX(), (int)getFixY(), (int)(getFixX()+getWidth()), (int)(getFixY()+getHeight()));
		canvas.clipRect(r);
		super.onDraw(canvas);
	}
}
