package ndt.rcode.engine.event;

import ndt.rcode.engine.DocumentView;

/**
 * Told which DocumentView window is exiting.
 */
public interface RCodeExitListener {
    /**
     * windown exit
     *
     * @param window windown exit
     */
    public void exit(DocumentView window);
}
