package ndt.rcode.util;

/**
 * DOMElement's child list.
 */
public class ArrayList extends java.util.ArrayList<Object> {
}
