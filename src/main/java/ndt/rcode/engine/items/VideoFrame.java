/*
 * Plays a sequence of frame bitmaps, loading one at a time on a new thread, paced by analyze.
 * While lock is clear and the gap between analyze's timestamp and the last load time exceeds rate,
 * analyze starts a thread. That thread's run decodes the next entry of libs, wrapping round after
 * countFrame entries, and records the load time from System.currentTimeMillis. onDraw draws the
 * latest loaded bitmap at the element's origin.
 */
package ndt.rcode.engine.items;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Stack;
import java.util.Vector;

import ndt.rcode.doc.Document;
import ndt.rcode.io.IOUtils;
import ndt.rcode.util.FrameBitmap;

public class VideoFrame extends Document implements Runnable {
	
	private Vector<FrameBitmap>  libs ;
	private Bitmap bitmap;
	private int index;
	private int countFrame;
	private int rate;
	private long timeRate;
	private boolean lock;
	
	public VideoFrame() {
		super();
		index = 0;
		countFrame = 0;
		libs = new Stack<FrameBitmap>();
		rate = 60;
		timeRate = 0;
		lock = false;
	}
	
	@Override
	public void analyze(long time) {
		super.analyze(time);
		// load the next frame in the background once the rate has elapsed
		if (!lock&(time - timeRate > rate)) {
			lock = true;
			new Thread(this).start();
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap!=null) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public void run() {
		lock = true;
		// countFrame must be above zero; index counts up without bound and the modulo picks the
		// entry, so index 7 with 3 frames loads entry 1.
		bitmap = IOUtils.getBitmap(libs.get(index++ % countFrame).getLib());
		timeRate = System.currentTimeMillis();
		lock = false;
	}
	
	public synchronized boolean  add(FrameBitmap ibitmap) {
		return libs.add(ibitmap);
	}
	
	public FrameBitmap get(int index) {
		return libs.get(index);
	}

	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}

	public int getCountFrame() {
		return countFrame;
	}
	public void setCountFrame(int countFrame) {
		this.countFrame = countFrame;
	}
	
	public void setRate(int rate) {
		this.rate = rate;
	}
	
	public Rect getRegRect() {
		return super.getRegRect();
	}
	
	public String getName() {
		return "VideoFrame";
	}
}
