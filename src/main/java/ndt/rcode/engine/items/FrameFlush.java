package ndt.rcode.engine.items;

import java.util.Hashtable;

import ndt.rcode.doc.Document;
import ndt.rcode.doc.NodeList;

/**
 * Element that rebuilds its children from url on a background thread every rate ms.
 */
public class FrameFlush extends Document implements Runnable {
	private long rate;
	private String url;
	private Hashtable<String, String> params = new Hashtable<String, String>();
	private boolean clear=true, repeat=false, used=false;
	private long timeChuck;
	private boolean lock;

	public FrameFlush() {
		// The default rate is 60000 ms, one minute.
		rate = 60000;
		timeChuck = System.currentTimeMillis();
		lock = false;
	}

	@Override
	public void analyze(long lastTime) {
		super.analyze(lastTime);
		// lock stops a second reload thread from starting while one is running.
		if (lastTime - timeChuck > rate&!lock) {
			lock = true;
			reload();
		}
	}

	public void setWait(long wait) {
		// Delays the next reload: it fires once lastTime passes now + wait + rate.
		timeChuck = System.currentTimeMillis() + wait;
	}

	public void reload() {
		Thread thread = new Thread(this);
		thread.start();
	}

	public void run() {
		try {
			flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The timer restarts after every flush, even a failed one, so the next reload comes rate
		// ms later.
		timeChuck = System.currentTimeMillis();
		lock = false;
	}

	public void clear() {
		childs.clear();
	}

	public void flush() {
		try {
			Layer document = new Layer();
			// The page is loaded into a separate Layer first, so an exception while loading leaves
			// the current children untouched.
			document.appendChild(url);
			// When clear is false, the new children are appended to the existing ones. They go into
			// a list of their own that replaces the current one at once, so a draw or analyze on
			// another thread sees one whole list or the other.
			NodeList list = clear ? new NodeList(this) : childs.clone();
			int i=0,size=document.getChilds().size();
			while(i<size){
				list.add(document.getElementByIndex(i));
				i++;
			}
			childs = list;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public long getRate() {
		return rate;
	}
	public void setRate(long rate) {
		this.rate = rate;
	}
	public boolean isRepeat() {
		return repeat;
	}
	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}
	public boolean isClear() {
		return clear;
	}
	public void setClear(boolean clear) {
		this.clear = clear;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Hashtable<String, String> getParams() {
		return params;
	}
	public void setParams(Hashtable<String, String> params) {
		this.params = params;
	}
}
