package telredor.hnphuong.nhayaunhaytheodieunhac;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ndt.rcode.engine.Driver;
import ndt.rcode.engine.RcodeCavas;

/**
 * The start (README), not a test: MainActivity through onCreate, onStart and onResume in
 * Robolectric, its render loop running for a moment, then target/start.png of what the canvas shows
 * and a line saying what that is. With -Dback=BUTTON it then presses back and that button of the
 * exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		MainActivity activity = Driver.start();
		Thread.sleep(1000);
		RcodeCavas cavas = activity.getGameCavas();
		Bitmap shot = Bitmap.createBitmap(cavas.getWidth(), cavas.getHeight(), Bitmap.Config.ARGB_8888);
		cavas.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The canvas (" + cavas.getWidth() + "x" + cavas.getHeight() + ", target/start.png) shows "
				+ cavas.getDocumentView().getClass().getSimpleName() + " of " + cavas.getDocumentView().getWidthInt()
				+ "x" + cavas.getDocumentView().getHeightInt() + (cavas.getDocumentView().getPath() == null
				? ": HomeScreen did not load (the error is printed above)" : ""));
		String back = System.getProperty("back", "");
		if (back.isEmpty()) return;
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("Back: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
		for (int which : new int[] {Dialog.BUTTON_POSITIVE, Dialog.BUTTON_NEGATIVE}) {
			Button button = dialog.getButton(which);
			if (button.getText().toString().equals(back)) {
				System.out.println("Pressed " + back);
				button.performClick();
				shadowOf(getMainLooper()).idle();
			}
		}
		System.out.println("The dialog is " + (dialog.isShowing() ? "open" : "closed") + ", the game "
				+ (activity.isFinishing() ? "ends" : "goes on"));
	}
}
