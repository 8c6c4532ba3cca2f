/*
 * Base activity for an engine app, where a subclass supplies the canvas view, the layout and the
 * launch and runtime hooks. onCreate records the static instance and shows the layout full screen.
 * Each onStart runs initLaunching and restarts the canvas loop if it was stopped, and the first
 * one also starts a thread running initRuntime. Lifecycle calls are passed to the canvas, and back
 * presses to its current document, while initRcodeService opens a WebSocket through which a
 * builder can make the app reload a document.
 */
package ndt.rcode.engine;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ndt.rcode.engine.event.RCodeExitListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

public abstract class RCodeActivity extends Activity implements Runnable, RCodeInterface
{
	private final Thread RCODE_THREAD = new Thread(this);
	private static RCodeActivity instance;
	private RCodeExitListener codeExitListener;
	private static String keyCode;

	@Override
	protected final void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		instance = this;

		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(getContentViewLayout());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the canvas loop, and the next onStart starts a new one.
		getGameCavas().stop();
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		initLaunching();
		// A Thread may start only once. On later onStart calls the canvas loop restarts, but
		// RCODE_THREAD.start throws and the exception is swallowed, so initRuntime runs once per
		// activity.
		if(Thread.currentThread() != RCODE_THREAD) try {
			getGameCavas().start();
			RCODE_THREAD.start();
		} catch (Exception e) {
		}
	}
	
	
	public void run() 
	{
		initRuntime();
	}
	
	/**
	 * Đặt view Document. XML
	 * @param documentView
	 */
	public void setViewDocument(DocumentView documentView)
	{
		getGameCavas().setDocumentView(documentView);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		getGameCavas().resume();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		getGameCavas().pause();
	}
	
	public void onBackPressed() 
	{
		if(getGameCavas().getDocumentView()!=null)  getGameCavas().getDocumentView().doBackPressed();
	};
	
	public AudioManager getAudioManager()
	{
		return (AudioManager) getSystemService(AUDIO_SERVICE);
	}
	
	public static RCodeActivity getInstance(){
		return instance;
	}
	
	public static String packageName()
	{
		return getInstance().getPackageName();
	}

	/**
	 * Returns the MD5 of the package name's bytes as 32 lowercase hex digits, cached in keyCode.
	 * If MD5 is unavailable it returns null and tries again on the next call.
	 */
	public static String keyInstance()
	{
		if (keyCode == null) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				byte[] mp5 = digest.digest(getInstance().getPackageName().getBytes());
				StringBuffer hexString = new StringBuffer();
				for (int i = 0; i < mp5.length; i++) {
					// Or-ing 0x100 forces three hex digits so the substring keeps two with any
					// leading zero: byte 0x0A gives 10a, then 0a.
					hexString.append(Integer.toHexString(0xFF & mp5[i] | 0x100).substring(1, 3));
				}
				return keyCode = hexString.toString();
			} catch (NoSuchAlgorithmException e) {

			}
		}
		return keyCode;
	}

	public DocumentView getDocumentView()
	{
		return getGameCavas().getDocumentView();
	}

	public RCodeExitListener getCodeExitListener() 
	{
		return codeExitListener;
	}

	public void setCodeExitListener(RCodeExitListener codeExitListener) 
	{
		this.codeExitListener = codeExitListener;
	}
	
	WebSocket ws;
	private OkHttpClient client;
	public void initRcodeService(final String id)
	{
		WebSocketListener listener = new WebSocketListener()
		{
			private static final int NORMAL_CLOSURE_STATUS = 1000;

			@Override
			public void onOpen(WebSocket webSocket, Response response) {
				webSocket.send("{\"init\":\"true\",\"id\":\""+id+"\"}");
			}

			@Override
			public void onMessage(WebSocket webSocket, String text)
			{
				try
				{
					JSONObject json = new JSONObject(text);
					if (json.has("build_reload"))
					{
						final String path = URLDecoder.decode(json.getString("build_reload"), "UTF-8");
						// The builder names a document of the app's own assets: a path from their root
						// that never climbs out of it. The caches and the shown document change on the
						// UI thread, between its draws.
						if (path.startsWith("/") && !path.contains("..")) runOnUiThread(new Runnable() {
							// Clears both shared caches before building, since the file
							// constructor does not. If parsing throws, the trace is printed and
							// the current document stays shown.
							public void run() {
								try {
									DocumentView.CACHE_STYLE_SHELL.clear();
									DocumentView.CACHE__BITMAPS.evictAll();
									DocumentView view = new DocumentView(path);
									view.show();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
					else if (json.has("print"))
					{
						RCodeActivity.getInstance().getDocumentView();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onClosing(WebSocket webSocket, int code, String reason)
			{
				// Answers the server's close with the normal status.
				webSocket.close(NORMAL_CLOSURE_STATUS, null);
			}

			@Override
			public void onFailure(WebSocket webSocket, Throwable t, Response response) {
			}
		};

		Request request = new Request.Builder().url("ws://rcode.example/webresources/rcode_builder.ws").build();
		client = new OkHttpClient();
		ws = client.newWebSocket(request, listener);
		client.dispatcher().executorService().shutdown();
	}

	public WebSocket getWebSocket()
	{
		return ws;
	}
}
