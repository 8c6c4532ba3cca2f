/*
 * Turns touches on key elements into key events and passes them to the activity's current document
 * view. Each key element carries an Integer "code" var and a "value" var, which must not be null.
 * A press maps to key down and a release to key up. Press and multiple events pass through
 * unchanged.
 */
package ndt.rcode.engine.items;

import android.view.MotionEvent;

import ndt.rcode.doc.Document;
import ndt.rcode.doc.Element;
import ndt.rcode.engine.RCodeActivity;
import ndt.rcode.engine.event.KeyBoardEvent;
import ndt.rcode.engine.event.KeyListener;
import ndt.rcode.engine.event.TouchListener;
import ndt.rcode.util.Motion;

public class KeyBoard extends Document implements KeyListener, TouchListener{
	private boolean closeWhenBackPressed = true;
	/**
	 * Only ACTION_DOWN and ACTION_UP are handled; moves, cancels and other actions are ignored.
	 */
	public void onTouch(Element element, Motion ontouch) {
		if(ontouch.getAction()==MotionEvent.ACTION_DOWN){
			this.onKeyDown(
					(Integer)element.getVar("code"), 
					new KeyBoardEvent(
							(Integer)element.getVar("code"), 
							element.getVar("value").toString()));
		}else if(ontouch.getAction()==MotionEvent.ACTION_UP){
			this.onKeyUp(
					(Integer)element.getVar("code"), 
					new KeyBoardEvent(
							(Integer)element.getVar("code"), 
							element.getVar("value").toString()));
		}
	}
	@Override
	public void onKeyDown(int keyCode, KeyBoardEvent event) {
		RCodeActivity.getInstance().getDocumentView().onKeyDownEvent(keyCode, event);
	}
	@Override
	public void onKeyUp(int keyCode, KeyBoardEvent event) {
		RCodeActivity.getInstance().getDocumentView().onKeyUpEvent(keyCode, event);
	}
	@Override
	public void onKeyPress(int keyCode, KeyBoardEvent event) {
		RCodeActivity.getInstance().getDocumentView().onKeyPressEvent(keyCode, event);
	}
	@Override
	public void onKeyMultiple(int keyCode, int repeatCount, KeyBoardEvent event) {
		RCodeActivity.getInstance().getDocumentView().onKeyMultipleEvent(keyCode, repeatCount, event);
	}
	public boolean isCloseWhenBackPressed() {
		return closeWhenBackPressed;
	}
	public void setCloseWhenBackPressed(boolean closeWhenBackPressed) {
		this.closeWhenBackPressed = closeWhenBackPressed;
	}
}
