package ndt.rcode.io.security;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Tests' seam behind the decoder: reads a "*.lib" file's bytes through unchanged.
 */
@Implements(CryptInputStream.class)
public class ShadowCryptInputStream {

	@RealObject
	private CryptInputStream real;

	private InputStream in() {
		return ReflectionHelpers.getField(real, "in");
	}

	@Implementation
	protected int read() throws IOException {
		return in().read();
	}

	@Implementation
	protected int read(byte[] buffer, int offset, int len) throws IOException {
		return in().read(buffer, offset, len);
	}
}
