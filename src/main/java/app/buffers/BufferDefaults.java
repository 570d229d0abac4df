/*
 * A shared Buffer built once with argument 8 and exposed as a constant.
 */
package app.buffers;

import app.memory.Buffer;

public final class BufferDefaults {
    public static final Buffer defaultBuffer = new Buffer(8);
}
