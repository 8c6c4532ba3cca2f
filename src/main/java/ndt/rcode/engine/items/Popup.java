/*
 * On first access, installs a SingerTouch handler that runs the base touch handling and then an
 * optional outside listener, while ignoring wait and use. The popup reports its name as "Popup".
 */
package ndt.rcode.engine.items;

import ndt.rcode.doc.Document;
import ndt.rcode.doc.Element;
import ndt.rcode.engine.event.SingerTouch;
import ndt.rcode.engine.event.TouchListener;
import ndt.rcode.util.Motion;

public class Popup extends Document{
	private TouchListener touchListener;
	public TouchListener getTouchListener() {
		// The handler is created once. setTouchListener is overridden, so an outside listener does
		// not replace it.
		if(super.getTouchListener()==null)super.setTouchListener(new SingerTouch(){
			public void onTouch(Element element, Motion ontouch) {
				super.onTouch(element, ontouch);
				if(Popup.this.touchListener!=null){
					Popup.this.touchListener.onTouch(element, ontouch);
				}
			}
			@Override
			public void onWait(Element element, Motion touch) {
			}
			@Override
			public void onUsed(Element element, Motion touch) {
			}
		});
		return super.getTouchListener();
	}
	public void setTouchListener(TouchListener touchListener) {
		// The installed handler calls it after blocking what lies under the popup.
		this.touchListener = touchListener;
	}
	public String getName(){
		return "Popup";
	}
}
