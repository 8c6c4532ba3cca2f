/*
 * Abstract base for document nodes. It holds identity, position and size, state flags, two styles,
 * a per-node variable store and attributes, and one slot for each listener type. getRegRect builds
 * the hit rectangle from getFixX and getFixY, so subclasses that override those change where the
 * node counts as placed. Focus can only be set while SingerMotion reports it is in use. Typed
 * variable getters cast whatever was stored under the key.
 */
package ndt.rcode.doc;

import android.graphics.Rect;

import ndt.rcode.engine.event.AnalyzeListener;
import ndt.rcode.engine.event.BackPresseListener;
import ndt.rcode.engine.event.ClickListener;
import ndt.rcode.engine.event.FocusListener;
import ndt.rcode.engine.event.ImpactListener;
import ndt.rcode.engine.event.KeyListener;
import ndt.rcode.engine.event.SingerMotion;
import ndt.rcode.engine.event.TouchListener;
import ndt.rcode.engine.event.UnFocusListener;
import ndt.rcode.engine.style.Style;
import ndt.rcode.xml.DOMElement;

public abstract class Node {

    private String id;
    private String name;
    private float x;
    private float y;
    private float width;
    private float height;
    /**
     * rate has no accessor in this class.
     */
    private int rate;
    /**
     * A new node starts visible and enabled, and it is not paused, not focusable and not focused.
     */
    private boolean visible = true;
    private boolean enable = true;
    private boolean pause = false;
    private boolean focusEnable = false;
    private boolean focus = false;
    private Style styleStandard;
    private Style styleFocus;
    /**
     * Each node starts with its own empty store; setVars can replace it and attributes has no
     * accessor here.
     */
    protected Vars vars = new Vars();
    protected Attributes attributes = new Attributes();

    /**
     * Listeners are only stored here, and nothing in this class invokes them.
     */
    private UnFocusListener unfocusListener;
    private BackPresseListener backPresseListener;
    private ImpactListener impactListener;
    private KeyListener keyListener;
    private ClickListener clickListener;
    private TouchListener touchListener;
    private FocusListener focusListener;
    private AnalyzeListener analyzeListener;

    public Node() {

    }

    /**
     * A null id never matches, even isId(null); otherwise it is a case-sensitive equals.
     */
    public boolean isId(String id) {
        if (this.id == null) {
            return false;
        }
        return this.id.equals(id);
    }

    public String getId() {
        return id;
    }

    /**
     * Goes through setX and setY so that subclass overrides see the change; x=10, y=4 after
     * move(5, -2) gives 15, 2.
     */
    public void move(float moveX, float moveY) {
        setX(x + moveX);
        setY(y + moveY);
    }

    /**
     * Each edge is cast to int separately, which truncates: fixX 10.7 with width 5.6 gives left 10
     * and right (int) 16.3 = 16.
     */
    public Rect getRegRect() {
        return new Rect((int) getFixX(), (int) getFixY(),
                (int) (getFixX() + getWidth()), (int) (getFixY() + getHeight()));
    }

    /**
     * Defaults to the raw x; subclasses can override it to report an adjusted position, which
     * getRegRect then uses.
     */
    public float getFixX() {
        return getX();
    }

    public float getFixY() {
        return getY();
    }

    public Vars getVars() {
        return vars;
    }

    /**
     * Replaces the whole store; passing null makes every var method throw NullPointerException.
     */
    public void setVars(Vars vars) {
        this.vars = vars;
    }

    public Style getStyleStandard() {
        return styleStandard;
    }

    public void setStyleStandard(Style styleStandard) {
        this.styleStandard = styleStandard;
    }

    public Style getStyleFocus() {
        return styleFocus;
    }

    public void setStyleFocus(Style styleFocus) {
        this.styleFocus = styleFocus;
    }

    public AnalyzeListener getAnalyzeListener() {
        return analyzeListener;
    }

    public void setAnalyzeListener(AnalyzeListener onanalyze) {
        this.analyzeListener = onanalyze;
    }

    public UnFocusListener getUnfocusListener() {
        return unfocusListener;
    }

    public void setUnfocusListener(UnFocusListener unfocus) {
        this.unfocusListener = unfocus;
    }

    public void setFocusListener(FocusListener focus) {
        this.focusListener = focus;
    }

    // Event
    public FocusListener getFocusListener() {
        return focusListener;
    }

    // Event
    public TouchListener getTouchListener() {
        return touchListener;
    }

    // Event
    public KeyListener getKeyListener() {
        return keyListener;
    }

    public void setKeyListener(KeyListener onKey) {
        this.keyListener = onKey;
    }

    // Event
    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener handler) {
        this.clickListener = handler;
    }

    public void setTouchListener(TouchListener handler) {
        this.touchListener = handler;
    }

    public boolean isFocusEnable() {
        return focusEnable;
    }

    public void setFocusEnable(boolean focusable) {
        this.focusEnable = focusable;
    }

    public boolean isFocus() {
        return focus;
    }

    /**
     * Uses the non-short-circuit &, so SingerMotion.isUsed() is always evaluated; setFocus(true)
     * while it returns false leaves focus false, and focusEnable is not checked.
     */
    public void setFocus(boolean focus) {
        this.focus = focus & (SingerMotion.isUsed());
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setPoint(float x, float y) {
        setX(x);
        setY(y);
    }

    public float getWidth() {
        return width;
    }

    /**
     * The value is truncated, so a width of 3.9 gives 3.
     */
    public int getWidthInt() {
        return (int) width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public int getHeightInt() {
        return (int) height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    // Var
    public void putVar(String key, Object object) {
        // Vars is backed by a Hashtable, so a null key or a null value throws
        // NullPointerException.
        vars.put(key, object);
    }

    // Var
    public void removeVar(String key) {
        vars.remove(key);
    }

    // Var
    public Object getVar(String key) {
        return vars.get(key);
    }

    // Var
    public boolean getVarBoolean(String key) {
        // A missing key unboxes null and throws NullPointerException; a stored value of another
        // type throws ClassCastException.
        return (Boolean) vars.get(key);
    }

    // Var
    public long getVarLong(String key) {
        // No numeric widening happens here: an Integer stored under the key throws
        // ClassCastException instead of becoming a long.
        return (Long) vars.get(key);
    }

    // Var
    public float getVarFloat(String key) {
        // A stored Double such as 1.0 throws ClassCastException, because only a Float passes the
        // cast.
        return (Float) vars.get(key);
    }

    // Var
    public String getVarString(String key) {
        // A missing key returns null without an exception, since casting a null reference
        // succeeds.
        return (String) vars.get(key);
    }

    // Var
    public DOMElement getVarDOMElement(String key) {
        return (DOMElement) vars.get(key);
    }

    // Var
    public int getVarInt(String key) {
        return (Integer) vars.get(key);
    }

    // Event
    public BackPresseListener getBackPresseListener() {
        return this.backPresseListener;
    }

    public void setBackPresseListener(BackPresseListener onbackPresse) {
        this.backPresseListener = onbackPresse;
    }

    // Event
    public ImpactListener getImpactListener() {
        return impactListener;
    }

    public void setImpactListener(ImpactListener handler) {
        this.impactListener = handler;
    }
}
