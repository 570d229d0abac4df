package app.io;

import okio.Buffer;

/**
 *      Source of bytes that are read into a Buffer.
 */
public interface Source extends AutoCloseable {

    /**
     * Sources are AutoCloseable; close them after the last read.
     */
    long read(Buffer sink, long byteCount);
}
