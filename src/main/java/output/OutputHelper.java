/*
 * Declares the factory that opens a DataSink for a target file and tells whether that sink allows
 * random access.
 */
package output;

import java.io.File;
import java.io.IOException;

import storage.DataSink;

/**
 * Where a download writes its bytes.
 */
public final class OutputHelper {

    private OutputHelper() {
    }

    /** Makes the sink that writes to a file; a random-access sink can seek and set the length. */
    public interface DataSinkFactory {
        boolean isRandomAccess();

        DataSink create(File file) throws IOException;
    }
}
