/*
 * Touch listener that does nothing on any touch.
 */
package ndt.rcode.engine.debug;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.event.TouchListener;
import ndt.rcode.util.Motion;

public class Print implements TouchListener {

	@Override
	public void onTouch(Element ele, Motion motion) {
	}
}
