package ndt.rcode.io.security;

import java.io.IOException;
import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the game's decoder of its hidden "*.path" documents: it decodes nothing. Those
 * documents are not to be read, so this build ships no working decryption and decrypt refuses.
 */
public class AESEncrypt {

    public static Key getKey(String key) {
        return new SecretKeySpec(key.getBytes(), "AES");
    }

    /**
     * @exception IOException always: the hidden document cannot be read in this build.
     */
    public static byte[] decrypt(byte[] data, Key key) throws IOException {
        throw new IOException("The hidden document cannot be read in this build: AESEncrypt is a stand-in for the game's decoder.");
    }
}
