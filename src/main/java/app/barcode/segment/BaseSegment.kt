package app.barcode.segment

import app.jalderel.bridge.BitWriter

/** The kind of data a barcode segment holds. */
enum class Mode { DEFAULT, NUMBERS, UPPER_ALPHA_NUM }

/** One run of barcode data ([data]) in one [mode]: its length and how its bits are written. */
abstract class BaseSegment(mode: Mode, data: String) {
    /** The kind of data this segment holds. */
    val segmentMode: Mode = mode

    /** The segment's length in its mode's units. */
    abstract val length: Int

    /** Writes the segment's data bits. */
    abstract fun writeBits(bitWriter: BitWriter)
}
