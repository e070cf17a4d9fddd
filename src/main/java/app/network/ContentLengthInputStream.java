/*
 * Wraps a response body stream and counts the bytes read or skipped, so the total can be checked
 * against the response's Content-Length header at end of stream. Both read methods call
 * checkComplete when they hit end of stream; skip adds to the count but does not check.
 */
package app.network;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** @noinspection ALL*/
public final class ContentLengthInputStream extends FilterInputStream {
    public final HttpConnectionResponse connection;

    public long bytesRead;

    public ContentLengthInputStream(HttpConnectionResponse connection, InputStream in) {
        super(in);
        this.bytesRead = 0L;
        this.connection = connection;
    }

    /**
     * Throws only when a length is known, some bytes arrived, and fewer bytes arrived than the
     * length. With Content-Length 100 and 60 bytes read, end of stream raises IOException. With no
     * header (-1) or zero bytes read, it returns without error.
     */
    public final void checkComplete() throws IOException {
        long longValue = this.connection.getContentLength();
        if (longValue == -1) {
            return;
        }
        long count = this.bytesRead;
        if (count == 0 || count >= longValue) {
            return;
        }
        StringBuilder s = new StringBuilder("Connection closed prematurely: bytesRead = ");
        s.append(this.bytesRead);
        s.append(", Content-Length = ");
        s.append(longValue);
        throw new IOException(s.toString());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int read = this.in.read(buffer, byteOffset, byteCount);
        if (read == -1) {
            checkComplete();
        } else {
            this.bytesRead += read;
        }
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long byteCount) throws IOException {
        long skipped = this.in.skip(byteCount);
        this.bytesRead += skipped;
        return skipped;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        int read = this.in.read();
        if (read == -1) {
            checkComplete();
        } else {
            this.bytesRead++;
        }
        return read;
    }
}
