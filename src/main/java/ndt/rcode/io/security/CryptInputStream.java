package ndt.rcode.io.security;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * STAND-IN for the game's decoding stream over its hidden "*.lib" files: it decodes nothing.
 * Those files are not to be read, so this build ships no working decryption and every read
 * refuses.
 */
public class CryptInputStream extends FilterInputStream {

    public CryptInputStream(InputStream stream) {
        super(stream);
    }

    /**
     * @exception IOException always: the hidden document cannot be read in this build.
     */
    @Override
    public int read() throws IOException {
        throw new IOException("The hidden document cannot be read in this build: CryptInputStream is a stand-in for the game's decoder.");
    }

    @Override
    public int read(byte[] buffer, int offset, int len) throws IOException {
        return read();
    }
}
