/*
 * Declares an empty class with no fields or methods, which FontFactory extends.
 */
package ndt.rcode.engine.style;

public class Font {
}
