/*
 * Declares a subclass of Font that adds no fields or methods.
 */
package ndt.rcode.engine.style;

public class FontFactory extends Font{
}
