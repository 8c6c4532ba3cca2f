/*
 * Empty class that has no fields or methods.
 */
package ndt.rcode.io;

public class BitmapCache {
};
