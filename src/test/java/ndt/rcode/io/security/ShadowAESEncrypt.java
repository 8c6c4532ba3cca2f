package ndt.rcode.io.security;

import java.security.Key;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Tests' seam behind the decoder: hands a "*.path" document's bytes on unchanged, so the tests'
 * own plain documents load where the game's hidden ones would.
 */
@Implements(AESEncrypt.class)
public class ShadowAESEncrypt {

	@Implementation
	public static byte[] decrypt(byte[] data, Key key) {
		return data;
	}
}
