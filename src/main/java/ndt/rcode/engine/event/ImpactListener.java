package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

/**
 * Callback for an impact: its name, the target element that receives it, the sender element and a
 * value.
 */
public interface ImpactListener {
    /**
     * sự kiện va chạm
     *
     * @param name
     * @param target
     * @param sender
     * @param value
     */
    public void onImpact(String name, Element target, Element sender,
                         Object value);
}
