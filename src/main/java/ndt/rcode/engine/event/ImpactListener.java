package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

/**
 * Callback for two elements, mon and picker, with a path and value.
 */
public interface ImpactListener {
    /**
     * sự kiện va chạm
     *
     * @param path
     * @param mon
     * @param picker
     * @param value
     */
    public void onImpact(String path, Element mon, Element picker,
                         Object value);
}
