package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

/**
 * Counterpart to FocusListener. It also receives a changed flag.
 */
public interface UnFocusListener {
    /**
     * Call khi ngon tro ra khoi ele
     *
     * @param ele
     */
    public void onUnFocus(Element ele, boolean changed);
}
