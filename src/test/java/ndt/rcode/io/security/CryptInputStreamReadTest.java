/*
 * Checks that CryptInputStreamRead passes a stream's bytes through as they are, with -1 at the
 * end.
 */
package ndt.rcode.io.security;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class CryptInputStreamReadTest {

	@Test
	public void readsTheBytesAsTheyAre() throws Exception {
		CryptInputStreamRead in = new CryptInputStreamRead(new ByteArrayInputStream(new byte[] {65, -1, 0, 7}));
		byte[] out = new byte[4];
		assertEquals(65, in.read());
		assertEquals(255, in.read());
		// The byte -1 reads as 255. Only 2 bytes remain, so asking for 3 at offset 1 returns 2 and
		// leaves out[0] and out[3] at 0.
		assertEquals(2, in.read(out, 1, 3));
		assertArrayEquals(new byte[] {0, 0, 7, 0}, out);
		assertEquals(-1, in.read(out));
		assertEquals(-1, in.read());
	}
}
