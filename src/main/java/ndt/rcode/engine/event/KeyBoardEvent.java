package ndt.rcode.engine.event;

/**
 * Key code plus the text the key produces. Both can be changed through setters.
 */
public class KeyBoardEvent {
    private int code;
    /**
     * Held as a String rather than a char, so it is not limited to one character.
     */
    private String unicodeChar;

    /**
     * @param code
     * @param unicodeChar
     */
    public KeyBoardEvent(int code, String unicodeChar) {
        this.code = code;
        this.unicodeChar = unicodeChar;
    }

    /**
     * @return code
     */
    public int getCode() {
        return code;
    }

    /**
     * @param code
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * @return te dang uni may bat phim
     */
    public String getUnicodeChar() {
        return unicodeChar;
    }

    /**
     * @param unicodeChar
     */
    public void setUnicodeChar(String unicodeChar) {
        this.unicodeChar = unicodeChar;
    }
}
