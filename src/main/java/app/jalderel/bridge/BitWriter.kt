package app.jalderel.bridge

/** Collects bits, most significant first, as the barcode segments write them. */
class BitWriter {
    private var buffer = ByteArray(16)

    /** How many bits have been written. */
    var lengthInBits: Int = 0
        private set

    /** Appends the low [size] bits of [value], the highest of them first. */
    fun writeBits(value: Int, size: Int) {
        for (i in size - 1 downTo 0) {
            val index = lengthInBits / 8
            if (index >= buffer.size) buffer = buffer.copyOf(buffer.size * 2)
            if ((value ushr i) and 1 == 1) buffer[index] = (buffer[index].toInt() or (0x80 ushr (lengthInBits % 8))).toByte()
            lengthInBits++
        }
    }
}
