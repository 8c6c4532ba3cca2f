package ndt.rcode.io;

/**
 * Marker with no methods; Externalizable extends it.
 */
public interface Serializable {
};
