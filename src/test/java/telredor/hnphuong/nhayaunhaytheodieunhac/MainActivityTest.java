/*
 * Starts MainActivity through Driver and checks the canvas, its render thread and the exit dialog
 * behind back. The dialog's positive button ends in a process exit with status 0. The second test
 * therefore installs a SecurityManager that turns that exit into an exception. tearDown removes it
 * before stopping the driver.
 */
package telredor.hnphuong.nhayaunhaytheodieunhac;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ndt.rcode.engine.DocumentInsanceViewGame;
import ndt.rcode.engine.Driver;
import ndt.rcode.engine.RcodeCavas;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void tearDown() {
		System.setSecurityManager(null);
		Driver.stop();
	}

	@Test
	public void startShowsCanvasAndRunsRenderLoop() throws Exception {
		MainActivity activity = Driver.start();
		RcodeCavas cavas = activity.getGameCavas();
		assertTrue(cavas.getWidth() > 0);
		// Without the decoder HomeScreen can't load, so the first document stays.
		assertTrue(cavas.getDocumentView() instanceof DocumentInsanceViewGame);
		boolean loop = false;
		// The render loop is found by its thread name, RcodeCavas, among all live threads.
		for (Thread t : Thread.getAllStackTraces().keySet()) loop |= t.getName().equals("RcodeCavas");
		assertTrue(loop);
	}

	@Test
	public void backOpensExitDialog() {
		MainActivity activity = Driver.start();
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Bạn có muốn thoát khỏi game?", ((TextView) dialog.findViewById(android.R.id.message)).getText());
		// Clicks the negative button and idles the looper so the dismissal runs. The dialog closes
		// and the activity keeps running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Đồng ý", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// checkPermission allows everything so that only the exit is blocked. checkExit throws
		// with the status, which the catch then reads.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(getMainLooper()).idle();
			// Reached only if no exit was attempted.
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		}
		// finish was called before the exit.
		assertTrue(activity.isFinishing());
	}
}
