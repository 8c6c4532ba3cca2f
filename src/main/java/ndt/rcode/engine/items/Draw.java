/*
 * Hands drawing to a listener, which must be set, inside a canvas save and restore so its
 * transforms and clips do not leak out.
 */
package ndt.rcode.engine.items;

import android.graphics.Canvas;

import ndt.rcode.doc.Document;
import ndt.rcode.engine.event.DrawListener;

public class Draw extends Document{
	private DrawListener drawListener;
	@Override
	public void onDraw(Canvas canvas) {
		canvas.save();
		drawListener.onDraw(canvas);
		canvas.restore();
	}
	public void setDrawListener(DrawListener drawListener){
		this.drawListener = drawListener;
	}
}
