package ndt.rcode.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import telredor.hnphuong.nhayaunhaytheodieunhac.MainActivity;

/**
 * Drives the game as a player does: starts MainActivity, taps the canvas at a point of the current
 * document, and waits for the render loop's threads to show a document.
 */
public class Driver {

	public static ActivityController<MainActivity> controller;

	public static MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	/** Ends the activity, so its render loop stops, and leaves the canvas's first document for the next start. */
	public static void stop() {
		if (controller == null) return;
		cavas().setDocumentView(new DocumentInsanceViewGame());
		controller.pause().stop().destroy();
		controller = null;
	}

	/** Starts MainActivity, pauses its render loop and shows the document at path. */
	public static DocumentView show(String path) throws Exception {
		start();
		cavas().pause();
		DocumentView d = new DocumentView(path);
		d.show();
		return d;
	}

	/** Draws the document into a new w x h bitmap. */
	public static Bitmap draw(DocumentView d, int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		d.onDraw(new Canvas(b));
		return b;
	}

	public static RcodeCavas cavas() {
		return RCodeActivity.getInstance().getGameCavas();
	}

	/** A touch down and up at x, y of the current document, through RcodeCavas. */
	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public static void touch(int action, float x, float y) {
		RcodeCavas cavas = cavas();
		DocumentView view = cavas.getDocumentView();
		float sx = cavas.getWidth() / view.getWidth(), sy = cavas.getHeight() / view.getHeight();
		cavas.onTouchEvent(MotionEvent.obtain(0, 0, action, x * sx, y * sy, 0));
	}

	/** Waits up to five seconds for the canvas to show a document of the given class. */
	public static <T extends DocumentView> T await(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 500 && !type.isInstance(cavas().getDocumentView()); i++) Thread.sleep(10);
		return type.cast(cavas().getDocumentView());
	}
}
