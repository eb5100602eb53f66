/*
 * Writes to a file opened read-write with RandomAccessFile. Writes pass through a
 * BufferedOutputStream built on the same file descriptor. Because the descriptor is shared, seek
 * and setLength act on the same file position and size that the stream writes to. Bytes still in
 * the buffer reach the file only when flushed, so a seek before a flush moves where those pending
 * bytes will land.
 */
package storage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import output.OutputHelper;

public class RandomFileSink implements DataSink {
    public final FileDescriptor fileDescriptor;
    public final BufferedOutputStream output;
    public final RandomAccessFile randomFile;

    /**
     * Factory that reports random-access support and opens a RandomFileSink for the given file.
     */
    public static class RandomFileSinkFactory implements OutputHelper.DataSinkFactory {
        @Override
        public boolean isRandomAccess() {
            return true;
        }

        @Override
        public DataSink create(File file) throws IOException {
            return new RandomFileSink(file);
        }
    }

    public RandomFileSink(File target) throws IOException {
        this.randomFile = new RandomAccessFile(target, "rw");
        this.fileDescriptor = this.randomFile.getFD();
        // getFD returns the same descriptor stored just above, so the stream and the
        // RandomAccessFile share one file position.
        this.output = new BufferedOutputStream(new FileOutputStream(this.randomFile.getFD()));
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        this.output.write(data, offset, length);
    }

    @Override
    public void setLength(long length) throws IOException {
        this.randomFile.setLength(length);
    }

    // Pushes buffered bytes to the file and syncs them to the device.
    @Override
    public void flush() throws IOException {
        this.output.flush();
        this.fileDescriptor.sync();
    }

    @Override
    public void close() throws IOException {
        // The buffered stream is closed first so its pending bytes are written before the
        // RandomAccessFile closes the shared descriptor.
        this.output.close();
        this.randomFile.close();
    }

    @Override
    public void seek(long offset) throws IOException {
        this.randomFile.seek(offset);
    }
}
