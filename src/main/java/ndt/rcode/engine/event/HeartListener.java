package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

/**
 * Receives an element and a time. Same signature as AnalyzeListener.
 */
public interface HeartListener {
    /**
     * @param ele
     * @param time
     */
    public void onLive(Element ele, long time);
}
