/*
 * Editable text input built on Text, with a caret position. A tap opens an on-screen keyboard,
 * focuses the field and moves the caret to the tapped character; key-up events while focused edit
 * the value at the caret. delete, keyWrite and setValue(null) keep the caret index in step, and
 * getXCharIndex turns it into the x position where onDraw draws a blinking line. Each key, click
 * and unfocus event goes to the listener registered for it; the getters return the field itself,
 * so events pass through this class first.
 */
package ndt.rcode.engine.items;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.RCodeActivity;
import ndt.rcode.engine.event.ClickListener;
import ndt.rcode.engine.event.KeyBoardEvent;
import ndt.rcode.engine.event.KeyListener;
import ndt.rcode.engine.event.SingerMotion;
import ndt.rcode.engine.event.UnFocusListener;
import ndt.rcode.engine.items.factory.KeyBoardFactory;
import ndt.rcode.util.Motion;

public class TextField extends Text implements ClickListener,KeyListener,UnFocusListener {
	
	private InputMethodManager inputMethodManager;
	private KeyListener keyListener;
	private ClickListener clickListener;
	private UnFocusListener unfocusListener;
	private boolean lock = false;
	private String keyPath = "/Keyboard.path";
	private int index = 0;
	private long lastKeyTimestamp = System.currentTimeMillis();
	/**
	 * One black paint shared by every field, used only for the caret line.
	 */
	private static Paint paint;
	/**
	 * Blink period in milliseconds; it must be above zero, because onDraw takes the elapsed time
	 * modulo it.
	 */
	private long maxKeyDelay = 500;
	/**
	 * Length limit for typed characters; at the default of 0, typing inserts nothing until setMax
	 * is called.
	 */
	private int max = 0;
	private boolean showInput = false;
	static {
		paint = new Paint();
		paint.setColor(Color.BLACK);
	}
	public TextField() {
		super();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		try {
			// Clips to the field's rectangle on the canvas already moved to the field, and the clip
			// stays on the canvas afterwards. Drawing errors are swallowed so the caret is still drawn.
			canvas.clipRect(new Rect(0, 0, (int)getWidth(), (int)getHeight()));
			// The text moves the canvas down a line at a time; the caret is drawn from the top.
			canvas.save();
			super.onDraw(canvas);
			canvas.restore();
		} catch (Exception e) {
			
		}
		
		if (isFocus()) {
			// blinking cursor
			boolean display = (System.currentTimeMillis() - lastKeyTimestamp) <  maxKeyDelay;
			display |= (System.currentTimeMillis() - lastKeyTimestamp)% (maxKeyDelay) > maxKeyDelay - 200;
			if (display) {
				// getXCharIndex includes getFixX, so subtracting it gives an x inside the field.
				float x= getXCharIndex(index) - getFixX();
				canvas.drawLine(x, 3, x, getHeightInt() - 3, paint);
			}
		}
		
	}
	
	public void analyze(long timestamp) {
		super.analyze(timestamp);
	}
	
	@Override
	public void onClick(Element element, Motion motion) {
		// show keyboard singer processor
		if (SingerMotion.isUsed()) {
			vitualBoardShow(true);
			if (!isFocus()) {
				setFocus(true);
			}
			// Tap coordinates are made relative to the field by subtracting its fixed position;
			// the click listener below is called whether or not this branch ran.
			this.indexUpdate(motion.getX() - getFixX(), motion.getY() - getFixY());
		}
		if (clickListener!=null) clickListener.onClick(element, motion);
	}
	
	public float getXCharIndex(int index) {
		// Adds the fixed x, the width of the text before index and the left padding; left-aligned
		// text also adds half the gap between getWidth and the element's own width, less the left
		// padding.
		float offset = getFixX();
		if (getValue().length()>0) {
			offset += measureText(getValue().substring(0, index));
		}
		if (getPadding()!=null) {
			offset += getPadding().getLeft();
		}
		if (getAlign().equals("left")) {
			if (getPadding()!=null) {
				offset += (getWidth() - super.getWidth() - getPadding().getLeft())/2;
			} else {
				offset += (getWidth() - super.getWidth())/2;
			}
		}
		return offset;
	}
	
	private void indexUpdate(float xf,float yf) {
		// Each character gets a strip from its left x to the next character's, the first starting
		// at 0, over the element's own height. The first strip holding the tap sets index;
		// otherwise the caret goes to the end. For "ab" with 10-pixel letters and no other
		// offsets, a tap at x 15 gives index 1. With no fixed height, no strip can hold the tap.
		index = getValue().length();
		for (int i=0;i< getValue().length();i++) {
			float x0 =getXCharIndex(i)- getFixX();
			float x1 =getXCharIndex(i+1)-getFixX();
			Rect r = new Rect(i==0?0:(int)x0, 0, (int)x1, (int)super.getHeight());
			if (r.contains((int)xf, (int)yf)) {
				index = i;
				return;
			}
		}
	}
	
	private void delete(int keyCode) {
		if ((getValue()!=null)&(!"".equals(getValue()))) {
			StringBuffer sb = new StringBuffer(getValue());
			// At index 0 nothing lies before the caret, so nothing is removed.
			if (index > 0) sb.deleteCharAt(--index);
			setValue(sb.toString());
		}
		else {
			setValue("");
		}
	}
	
	private void keyUpdate(int keyCode,KeyBoardEvent keyEvent) {
		// Code 8 removes the character before the caret, code 46 clears the value and sets the
		// caret to 0, and any other code is inserted only while the value is shorter than max.
		switch (keyCode) {
		case 8 :
			delete(keyCode);
			break;
		case 46 :
			setValue(null);
			break;
		default :
			if (getValue().length()<max) {
				keyWrite(keyCode,keyEvent);
			}
		}
	}
    
    public String getValue() {
    	if (super.getValue()==null) {
    		return "";
    	}
    	return super.getValue();
    }
    
    public void setValue(String text) {
    	if (text==null) {
    		index = 0;
    		text = "";
    	}
    	super.setValue(text);
    }
	
	private void keyWrite(int keyCode,KeyBoardEvent keyEvent) {
		// Codes below 32 are ignored; the inserted character comes from the event's own code, and
		// the caret moves past it.
		if (keyCode >=32) {
			StringBuffer sb = new StringBuffer(getValue());
			sb.insert(index++, (char) keyEvent.getCode());
			setValue(sb.toString());
		}
	}
	
	private void vitualBoardShow(boolean on) {
		// Opening creates a keyboard only when none is shown and then shifts the document view up
		// by the field's fixed y; closing removes the keyboard and sets the view's y back to 0.
		DocumentView documentView=RCodeActivity.getInstance().getDocumentView();
		if (on) {
			if (documentView.getKeyBoard()==null) {
				documentView.setKeyBoard(new KeyBoardFactory(keyPath));
				documentView.setY(-getFixY());
			}
		}
		else {
			documentView.setKeyBoard(null);
			documentView.setY(0);
		}
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		vitualBoardShow(false);
	}
	
	@Override
	public void onKeyDown(int keyCode,KeyBoardEvent event) {
		if (keyListener!=null) keyListener.onKeyDown(keyCode,event);
	}
	
	
	@Override
	public void onKeyUp(int keyCode,KeyBoardEvent event) {
		// Editing happens on key up and only while focused; the listener is told after the edit.
		if (isFocus()) {
			keyUpdate(keyCode,event);
		}
		if (keyListener!=null) keyListener.onKeyUp(keyCode,event);
	}

	@Override
	public void onKeyPress(int keyCode,KeyBoardEvent event) {
		if (keyListener!=null) keyListener.onKeyPress(keyCode,event);
	}

	@Override
	public void onKeyMultiple(int keyCode, int repeatCount,KeyBoardEvent event) {
		if (keyListener!=null) keyListener.onKeyMultiple(keyCode, repeatCount,event);
	}  
	
	@Override
    public void onUnFocus(Element element, boolean value) {
		if (unfocusListener!=null) unfocusListener.onUnFocus(element, value);
		// False hides the keyboard; true keeps the field focused.
		if (value==false) {
			vitualBoardShow(false);
		} else {
			setFocus(true);
			
		}
		
	}
	
	@Override
	public void setKeyListener(KeyListener keyListener) {
		this.keyListener = keyListener;
		
	}
	
	@Override
	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void setUnfocusListener(UnFocusListener unfocusListener) {
		this.unfocusListener= unfocusListener;
	}
	public long getMaxKeyDelay() {
		return maxKeyDelay;
	}
	public void setMaxKeyDelay(long maxKeyDelay) {
		this.maxKeyDelay = maxKeyDelay;
	}
	public int getMax() {
		return max;
	}
	public void setMax(int max) {
		this.max = max;
	}
	public String getName() {
		return "TextField";
	}
	
	/**
	 * Returns the field itself, so clicks pass through onClick, which then forwards them to the
	 * stored listener.
	 */
	public ClickListener getClickListener() {
		return this;
	}
	
	public KeyListener getKeyListener() {
		return this;
	}
	
	public UnFocusListener getUnfocusListener() {
		return this;
	}	
}
