/*
 * Keeps the string as the byte array returned by Utf8Decoder.encode; length is that byte count,
 * and writeBits emits each byte as an 8-bit value in order.
 */
package app.barcode.segment

import app.jalderel.bridge.BitWriter
import app.text.Utf8Decoder

class ByteSegment(
    data: String
) : BaseSegment(Mode.DEFAULT, data) {

    val bytes: ByteArray = Utf8Decoder.encode(data = data)

    override val length: Int
        get() = bytes.size

    override fun writeBits(bitWriter: BitWriter) {
        bytes.forEach { byte ->
            bitWriter.writeBits(value = byte.toInt(), size = 8)
        }
    }
}
