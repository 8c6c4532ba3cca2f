/*
 * Adapts an InputStream to the Reader type, returning each byte's value unchanged and -1 at end of
 * stream. The char-array read is unsupported, so callers use read() or the byte-array reads. The
 * byte-array reads fill up to len bytes and stop early at end of stream. Mark, reset, skip,
 * available and close all pass straight to the wrapped stream.
 */
package ndt.rcode.io.security;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class CryptInputStreamRead extends Reader {
 
 
    private InputStream stream;

    public CryptInputStreamRead(InputStream stream) {
        this.stream = stream;
    }

 
    @Override
    public int read() throws IOException {
        int x = stream.read();
        // Complementing turns the stream's end marker -1 into 0, so the test below catches end of
        // stream; the second complement restores the byte value 0 to 255.
        x = ~x;
        if (x == 0) {
            return -1;
        }
        x = ~x;
        return x;
    }



    /**
     * Reading into a char array is not supported.
     *
     * @exception UnsupportedOperationException always.
     */
    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public int available() throws IOException {
        return stream.available();
    }


    public boolean markSupported(){
        return stream.markSupported();
    }

  
    public long skip(long n) throws IOException{
        return stream.skip(n);
    }

    public void close() throws IOException {
        stream.close();
    }


    @Override
    public synchronized void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }


    /**
     * Returns -1 if the stream ends before the first byte, else the count stored, which is at
     * least 1; e.g. len 4 with two bytes left stores both and returns 2.
     */
    public int read(byte[] buffer, int offset, int len) throws IOException {
        if (buffer == null) {
            throw new NullPointerException();
        }
        if (offset < 0 || len < 0 || len > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }

        int c = stream.read();
        c = ~c;
        if (c == 0) {
            return -1;
        }
        c = ~c;
        buffer[offset] = (byte) c;

        int i = 1;
        // An IOException after the first byte ends the loop, and the bytes already stored are
        // still counted in the result.
        try {
            for (; i < len; i++) {
                c = stream.read();
                c = ~c;
                if (c == 0) {
                    break;
                }
                c = ~c;
                buffer[offset + i] = (byte) c;
            }
        } catch (IOException ee) {
        }
        return i;
    }

    /**
     * Same as read(buffer, 0, buffer.length).
     */
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }


}
