/*
 * Runs the engine loop on its own thread and shows the current DocumentView. Each tick calls
 * analyze and requests a redraw, and each draw renders the document into an offscreen bitmap of
 * the document's logical size, then stretches that bitmap over the whole view. Touches are scaled
 * back into document coordinates. The document, loop thread and bitmap are static, so every
 * instance shares them.
 */
package ndt.rcode.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ndt.rcode.util.Motion;

public class RcodeCavas extends View implements Runnable
{
	/**
	 * Minimum ms per loop tick: if analyze took 3 ms, the thread sleeps 7.
	 */
	private static final int FRAME_RATE = 10;
	private static DocumentView documentView = new DocumentInsanceViewGame();
	private static volatile Thread thread;
	private static Bitmap buf;
	private float resizeWidth = 1.0f;
	private float resizeHeight = 1.0f;
	private RectF rect;
	private boolean pause = false;

	public RcodeCavas(Context context, AttributeSet attr, int style)
	{
		super(context, attr, style);
	}
	
	public RcodeCavas(Context context, AttributeSet attr)
	{
		this(context, attr, 0);
	}
	
	public RcodeCavas(Context context)
	{
		this(context, null, 0);
	}
	
	/**
	 * Đặt đối tượng DocumentView hiện thời
	 * @param documentView
	 */
	public void setDocumentView(DocumentView documentView)
	{
		// Null is ignored, so documentView is never null.
		if(documentView!=null) {
			RcodeCavas.documentView = documentView;
			screen(getWidth(), getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		documentView.onTouchEvent(new Motion(event.getX()/resizeWidth, event.getY()/resizeHeight, event.getAction()));
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		documentView.onSizeChanged(w, h, oldw, oldh);
		screen(w, h);
	} 
	
	public void screen(float width, float height)
	{
		// The ratios are view size over document size. A 480x800 document on a 1080x1800 view
		// gives 2.25 each way, so a touch at x 540 maps to 240.
		buf = Bitmap.createBitmap(documentView.getWidthInt(), documentView.getHeightInt(), Bitmap.Config.ARGB_8888);	
		rect = new RectF(0, 0, width, height);
		resizeHeight = height/buf.getHeight();
		resizeWidth = width/buf.getWidth();
	}
	
	public void start()
	{
		if (thread == null) 
		{
			thread = new Thread(this, "RcodeCavas");
			thread.start();
		}	
	}
	
	public void stop()
	{
		// run exits after its current tick once thread no longer matches it, and volatile makes
		// this change visible to the loop.
		thread = null;
	}
	
	public void resume()
	{
		setPause(false);
		if(getDocumentView()!=null) 
			getDocumentView().onResume();
	}
	
	public void pause()
	{
		setPause(true);
		if(getDocumentView()!=null) 
			getDocumentView().onPause();
	}
	
	public void run() 
	{
		Thread currentThread = Thread.currentThread();
		while (thread == currentThread) 
		{
			long startTime = System.currentTimeMillis();
			// While paused, the loop still ticks but neither advances the document nor redraws.
			if(!isPause()) 
			{
				documentView.analyze(System.currentTimeMillis());
				postInvalidate();
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if(elapsed<FRAME_RATE) try{Thread.sleep(FRAME_RATE - elapsed);} catch (Exception e) {}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		onDrawDocument();
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(buf, null, rect, null);
	}
	
	private final void onDrawDocument()
	{
		Canvas documentViewBuffer = new Canvas(buf);
		documentViewBuffer.drawColor(documentView.getBackground());
		documentView.onDraw(documentViewBuffer);
	}
	

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public DocumentView getDocumentView()
	{
		return documentView;
	}

	public void setDocumentAlert(DocumentView documentView) 
	{
	}
}
