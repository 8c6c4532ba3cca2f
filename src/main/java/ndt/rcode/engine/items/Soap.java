/*
 * A Document subclass that adds no behavior of its own.
 */
package ndt.rcode.engine.items;

import ndt.rcode.doc.Document;

public class Soap extends Document {
}
