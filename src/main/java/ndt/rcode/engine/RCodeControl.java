/*
 * Static helpers that act through the RCodeActivity singleton, so they need its onCreate to have
 * run.
 */
package ndt.rcode.engine;

import ndt.rcode.engine.event.RCodeExitListener;

public class RCodeControl {
	public final static void exit() {
		RCodeActivity.getInstance().finish();
		System.exit(0);
	}
	
	/**
	 * Does nothing when no exit listener is set.
	 */
	public final static void exitRCode() 
	{
		RCodeExitListener codeExitListener = RCodeActivity.getInstance().getCodeExitListener();
		if(codeExitListener!=null) codeExitListener.exit(RCodeActivity.getInstance().getDocumentView());
	}
	
	public static final void setStreamMute(boolean bool)
	{
		RCodeActivity.getInstance().getAudioManager().getStreamVolume(0);
	}
}
