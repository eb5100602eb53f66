/*
 * Output target that supports writes, seeking, setting the length, flushing and closing,
 * implemented here by RandomFileSink.
 */
package storage;

import java.io.IOException;

public interface DataSink {
    void write(byte[] data, int offset, int length) throws IOException;

    void setLength(long length) throws IOException;

    void flush() throws IOException;

    void close() throws IOException;

    void seek(long pos) throws IOException;
}
