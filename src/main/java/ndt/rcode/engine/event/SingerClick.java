/*
 * Routes clicks into SingerMotion.excute, sharing its static flag with SingerTouch.
 */
package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;
import ndt.rcode.util.Motion;

public abstract class SingerClick extends SingerMotion implements ClickListener {

	@Override
	public void onClick(Element ele, Motion motion) {
		excute(ele, motion);
	}

}
