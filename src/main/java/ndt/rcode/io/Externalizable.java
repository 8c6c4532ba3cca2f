/*
 * Contract for objects that write their state to a data stream and read it back.
 */
package ndt.rcode.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface Externalizable extends Serializable {
	public void read(DataInputStream stream) throws IOException;
	public void write(DataOutputStream stream) throws IOException;
};
