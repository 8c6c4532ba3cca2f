/*
 * Connects the app to the RCode activity base by supplying the layout resource and the canvas
 * view. At launch it relaxes the main thread's StrictMode policy and installs an exit listener
 * that asks for confirmation before calling RCodeControl.exit. At runtime it opens HomeScreen as
 * the first document, printing any exception from building it.
 */
package telredor.hnphuong.nhayaunhaytheodieunhac;

import android.content.DialogInterface;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;

import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.RCodeActivity;
import ndt.rcode.engine.RCodeControl;
import ndt.rcode.engine.RcodeCavas;
import ndt.rcode.engine.event.RCodeExitListener;

import telredor.hnphuong.nhayaunhaytheodieunhac.document.HomeScreen;

public class MainActivity extends RCodeActivity {

	@Override
	public int getContentViewLayout() {
		return R.layout.activity_main;
	}

	@Override
	public RcodeCavas getGameCavas() {
		return (RcodeCavas)findViewById(R.id.RcodeCavas);
	}

	@Override
	public void initLaunching() {
		// permitAll turns off every StrictMode check for this thread, so blocking work such as
		// disk or network access on the main thread is not flagged.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		setCodeExitListener(new RCodeExitListener() {
			
			@Override
			public void exit(DocumentView currentScene) {
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				// Confirming calls RCodeControl.exit; cancelling only dismisses the dialog and
				// leaves the current scene running.
				builder.setMessage("Bạn có muốn thoát khỏi game?")
					   .setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							RCodeControl.exit();
						}
					}).setNegativeButton("Hủy bỏ", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
				builder.show();
			}
		});
	}

	@Override
	public void initRuntime() {
		try{
			new HomeScreen().show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
