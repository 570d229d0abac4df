/*
 * Adds to Source a Buffer accessor, byte-count checks that either return a flag or throw
 * EOFException, single-byte reads and a peek Source.
 */
package app.io;

import java.io.EOFException;
import okio.Buffer;

/**
 *      简记  “带缓冲的 Source” ———— Buffer + exhausted / require / request。
 */
public interface BufferedSource extends Source {

    Buffer buffer();

    boolean exhausted();

    byte readByte() throws EOFException;

    void require(long byteCount) throws EOFException;

    boolean request(long byteCount);

    Source peek();
}
