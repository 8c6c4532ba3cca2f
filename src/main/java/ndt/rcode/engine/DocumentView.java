/*
 * Holds one screen of the engine: an element tree built from an XML file, with an optional
 * keyboard layered above it. RcodeCavas calls analyze each tick, onDraw each frame and
 * onTouchEvent for each touch, and show makes an instance current after auto-starting its
 * elements. The bitmap and style caches are static, so all instances share them, and only the
 * no-argument constructor or resetCache empties them.
 */
package ndt.rcode.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.LruCache;

import java.util.Hashtable;
import java.util.Vector;

import ndt.rcode.doc.Document;
import ndt.rcode.doc.Element;
import ndt.rcode.doc.ElementBuilder;
import ndt.rcode.engine.actor.AutoStart;
import ndt.rcode.engine.event.SingerBackPresse;
import ndt.rcode.engine.event.SingerMotion;
import ndt.rcode.engine.items.KeyBoard;
import ndt.rcode.engine.style.Style;
import ndt.rcode.engine.style.StyleFactory;
import ndt.rcode.io.IOUtils;
import ndt.rcode.util.Motion;
import ndt.rcode.xml.DOMElement;
import ndt.rcode.xml.DOMParser;

public class DocumentView extends Document
{
	public final static LruCache<String, Bitmap> CACHE__BITMAPS = new LruCache<String, Bitmap>((int)Runtime.getRuntime().maxMemory()) {
		// The limit is in bytes, so each bitmap counts by its size.
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	public final static Hashtable<String, Style> CACHE_STYLE_SHELL = new Hashtable<String, Style>();
	private String path;
	
	private boolean transparent= false;
	private int background=Color.parseColor("#000000");
	private KeyBoard keyBoard;
	
	public DocumentView() {
		super();
		resetCache();
	}
	
	/**
	 * Parses the XML as UTF-8 and passes the styles child to StyleFactory before the vars and
	 * draws are built. Unlike the no-argument constructor, it leaves the shared caches as they
	 * are. The root needs a draws child, while vars and background are optional, and a missing
	 * background keeps black.
	 */
	public DocumentView(String inputFile) throws Exception
	{
		this.path = inputFile;
		
		DOMElement mRoot = DOMParser.parseTree(IOUtils.toInputStream(inputFile), "utf-8");
		setWidth(mRoot.getAttributeFloat("width"));
		setHeight(mRoot.getAttributeFloat("height"));
		setBackground(mRoot.getAttribute("background")==null?background:Color.parseColor(mRoot.getAttribute("background")));
		StyleFactory.addStyleShell(mRoot.getChild("styles")); 
		DOMElement vars = mRoot.getChild("vars");
		if(vars!=null) for (int idx=0, len = vars.getChildCount(); idx <  len;idx++) ElementBuilder.builderVarsItem(this, vars.getChild(idx));
		
		DOMElement child = mRoot.getChild("draws");
		for (int idx=0, len = child.getChildCount(); idx <  len;idx++) 
		{
			DOMElement item = child.getChild(idx);
			appendChild(item);
		}
	} 
	
	public String getPath() {
		return path;
	}
	
	/**
	 * Xóa toàn bộ thông tin cache
	 */
	 public void resetCache()
	 {
		 clearCacheBitmap();
		 clearCacheStyleShell();
	 }
	 
	/**
	 * Xóa toàn bộ thông tin cache bitmaps
	 */
	private void clearCacheBitmap()
	{
		CACHE__BITMAPS.evictAll();
	}
	
	
	/**
	 * Xóa toàn bộ thông tin cache styles
	 */
	private void clearCacheStyleShell()
	{
		CACHE_STYLE_SHELL.clear();
	}

	public KeyBoard getKeyBoard() {
		return keyBoard;
	}
	
	
	public void setKeyBoard(KeyBoard keyBoard) 
	{
		this.keyBoard = keyBoard;
	}
	
	@Override
	public void onTouchEvent(Motion event) 
	{
		SingerMotion.setUsed(true);
		if(keyBoard!=null)
		{
			// The single & evaluates all three checks. The keyboard takes the touch only when it
			// is enabled, not paused and holds the point, truncated to int, so (10.7, 20.3) tests
			// (10, 20). Any other touch goes to the document's elements.
			if(!keyBoard.isPause()&keyBoard.getRegRect().contains((int)event.getX(), (int)event.getY())&keyBoard.isEnable()) 
				keyBoard.onTouchEvent(event);
			else 
				super.onTouchEvent(event);
		} else {
			super.onTouchEvent(event);
		}
		SingerMotion.setUsed(false);
	}
	
	/**
	 * Called by RcodeCavas with the view's new size, before it rebuilds its buffer.
	 */
	public void onSizeChanged(int width, int height, int oldw, int oldh) 
	{
	}
	
	@Override
	public void onDraw(Canvas canvas) 
	{
		// The document is shifted by its own position. The keyboard is drawn after the restore
		// with only its own offset, so it sits above the document and does not move with it.
		canvas.save();
		canvas.translate(getX(), getY());
		super.onDraw(canvas);
		canvas.restore();
		if(keyBoard!=null&&keyBoard.isEnable()&keyBoard.isVisible()) {
			canvas.save();
			canvas.translate(keyBoard.getX(), keyBoard.getY());
			keyBoard.onDraw(canvas);
			canvas.restore();
		}
	}
	
	/**
	 * RcodeCavas passes the current clock time in ms as delay. The keyboard runs first, then the
	 * listener, then the elements.
	 */
	public void analyze(long delay)
	{
		if(keyBoard!=null&&keyBoard.isEnable()&!keyBoard.isPause()) keyBoard.analyze(delay);
		if(getAnalyzeListener()!=null) getAnalyzeListener().onLive(this, delay);
		super.analyze(delay);
	}
	
	public void onPause() 
	{
	}

	public void onResume() 
	{
	}

	public void show()
	{
		// Flattens the element tree and auto-starts every enabled AutoStart element, and only then
		// hands this document to the activity to be drawn.
		Vector<Element> vector = new Vector<Element>();
		toVecter(vector);
		for (int idx=0;idx<vector.size();idx++) 
			if(vector.elementAt(idx) instanceof AutoStart &(vector.elementAt(idx).isEnable()))
				((AutoStart)vector.elementAt(idx)).autoStart();
		RCodeActivity.getInstance().setViewDocument(this);
	}
	
	/**
	 * Kiểm tra KEYBOARD VIÊU, nếu cớ -> hãy xử lý trong KEYBOARD đi ..;
	 */
	public void doBackPressed()
	{
		// A keyboard that closes on back consumes the press: it is destroyed, removed and the
		// document's y is set back to 0. Otherwise the press goes on to doBackPressedChill.
		if(keyBoard!=null) 
			if(keyBoard.isCloseWhenBackPressed())
			{
				keyBoard.destroy(true);
				setKeyBoard(null);
				setY(0);
			}
			else 
				doBackPressedChill();
		else 
			doBackPressedChill();
	}
	
	/**
	 * xử lý cũ. ở độ áp dụng bên ngoài!;
	 */
	private final void doBackPressedChill()
	{
		// The flag stays set while onBackPressed and the listener run. With no listener, the press
		// ends in RCodeControl.exitRCode.
		SingerBackPresse.setUsed(true);
		onBackPressed();
		if(getBackPresseListener()!=null) getBackPresseListener().onBackPresse(this);
		else RCodeControl.exitRCode();
		SingerBackPresse.setUsed(false);
	}
	
	public Context getContext()
	{
		return RCodeActivity.getInstance();
	}

	public boolean isTransparent() {
		return transparent;
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	public int getBackground() {
		return background;
	}

	public void setBackground(int background) {
		this.background = background;
	}

	public DocumentView getInstance()
	{
		return this;
	}
}
