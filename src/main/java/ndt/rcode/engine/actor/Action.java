package ndt.rcode.engine.actor;

import ndt.rcode.doc.Attributes;

/**
 * @note cho phep ke cau va ke cau chi cho phep 1-1
 */
public class Action {
    /**
     * One chained action only, a 1-1 link.
     */
    private Action extend = null;// ke cau tiep theo
    private String name;
    /**
     * States from which this action may be entered. Null allows any state.
     */
    private String access;
    private Attributes attributes;

    /**
     * @param name
     * @param access
     * @param attributes
     */
    public Action(String name, String access, Attributes attributes) {
        this.name = name;
        this.access = access;
        this.attributes = attributes;
    }

    /**
     * Access stays null, so isAccess admits any non-null state.
     */
    public Action(String name, Attributes attributes) {
        this.name = name;
        this.attributes = attributes;
    }

    /**
     * False when there is no extend. The match is by name.
     */
    public boolean isExtend(String state) {
        return extend == null ? false : extend.getName().equals(state);
    }

    /**
     * tiep noi
     *
     * @param extend ke cau
     */
    public void setExtend(Action extend) {
        this.extend = extend;
    }

    /**
     * @return ke cau
     */
    public Action getExtend() {
        return extend == null ? null : extend;
    }

    /**
     * @param access
     */
    public void setAccess(String access) {
        this.access = access;
    }

    public String getAccess() {
        return access;
    }

    /**
     * neu access && access.indexof(state)!=-1?true:false
     *
     * @param state
     */
    public boolean isAccess(String state) {
        if (state == null) return false;
        // Substring match: with access "run|walk", both "run" and "un" pass. A null state is
        // always refused.
        return access == null ? true : access.indexOf(state) != -1;
    }

    /**
     * @return ten
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * get atributte
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * set attributte
     *
     * @param attributes
     */
    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }
}
