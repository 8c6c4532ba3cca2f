package ndt.rcode.engine.event;

import ndt.rcode.doc.Element;

/**
 * AbstractActor calls these when an action or its extend starts, runs each analyze pass, or ends.
 * random comes from action().
 */
public interface ActionListener {
    /**
     * on star Action
     *
     * @param actor_stat
     */
    public void startAction(String actor_stat, Element actor);

    /**
     * @param actor_stat
     */
    public void runingAction(String actor_stat, Element actor);

    /**
     * end action
     *
     * @param actor_stat
     * @param actor
     * @param random
     */
    public void endedAction(String actor_stat, Element actor, boolean random);

}
