/*
 * Callback receiving the touched element and its motion data.
 */
package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;
import ndt.rcode.util.Motion;

public interface TouchListener {
    /**
     * @param ele
     * @param motion
     */
    public void onTouch(Element ele, Motion motion);
}
