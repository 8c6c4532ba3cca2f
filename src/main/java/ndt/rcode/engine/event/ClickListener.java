package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;
import ndt.rcode.util.Motion;

/**
 * SingerClick sends onClick through the shared one-shot used flag.
 */
public interface ClickListener {
	/**
	 * @param ele
	 * @param motion
	 */
	public void onClick(Element ele, Motion motion);
}
