/*
 * A Robolectric shadow that replaces CryptInputStream's reads with plain reads from the stream it
 * wraps.
 */
package ndt.rcode.io.security;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Tests' seam behind the decoder: reads a "*.lib" file's bytes through unchanged.
 */
@Implements(CryptInputStream.class)
public class ShadowCryptInputStream {

	@RealObject
	private CryptInputStream real;
	private InputStream in;

	/**
	 * Keeps the stream for the reads below, then still runs the real constructor so the real
	 * object is set up as usual.
	 */
	@Implementation
	protected void __constructor__(InputStream stream) {
		in = stream;
		Shadow.invokeConstructor(CryptInputStream.class, real, ClassParameter.from(InputStream.class, stream));
	}

	@Implementation
	protected int read() throws IOException {
		// Both read methods go straight to the kept stream, so the real class's decoding never
		// runs.
		return in.read();
	}

	@Implementation
	protected int read(byte[] buffer, int offset, int len) throws IOException {
		return in.read(buffer, offset, len);
	}
}
