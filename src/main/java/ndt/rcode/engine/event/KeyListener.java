package ndt.rcode.engine.event;

/**
 * Events Listener for key.<br>
 */
public interface KeyListener {
    /**
     * on key down
     *
     * @param keyCode
     * @param event
     */

    void onKeyDown(int keyCode, KeyBoardEvent event);

    /**
     * on key up
     *
     * @param keyCode
     * @param event
     */
    void onKeyUp(int keyCode, KeyBoardEvent event);

    /**
     * on key press
     *
     * @param keyCode
     * @param event
     */
    void onKeyPress(int keyCode, KeyBoardEvent event);

    /**
     * on key multiple
     *
     * @param keyCode
     * @param repeatCount
     * @param event
     */
    void onKeyMultiple(int keyCode, int repeatCount, KeyBoardEvent event);
}
