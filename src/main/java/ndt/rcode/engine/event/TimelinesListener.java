package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

/**
 * Like ActionListener but with a target element. The end event carries a transform flag.
 */
public interface TimelinesListener {
    /**
     * on star Action
     *
     * @param state_color
     */
    public void startAction(String state_color, Element actor, Element target);

    /**
     * @param state_color
     */
    public void runingAction(String state_color, Element actor, Element target);

    /**
     * @param state_color
     * @param actor
     * @param transform
     */
    public void endedAction(String state_color, Element actor, Element target,
                            boolean transform);

}
