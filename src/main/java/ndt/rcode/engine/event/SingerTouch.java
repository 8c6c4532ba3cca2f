package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;
import ndt.rcode.util.Motion;

/**
 * kien truc lop cha cho cac hanh dong que ket < ho tro singer >
 */
public abstract class SingerTouch extends SingerMotion implements TouchListener {

    /**
     * Every touch, including down, move and up, goes through excute, so any of them can consume
     * the flag.
     */
    @Override
    public void onTouch(Element ele, Motion motion) {
        excute(ele, motion);
    }
}
