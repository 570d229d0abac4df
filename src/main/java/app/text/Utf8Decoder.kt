package app.text

/** UTF-8 conversion of text, as ByteSegment reads it. */
object Utf8Decoder {
    /** The UTF-8 bytes of [data]. */
    fun encode(data: String): ByteArray = data.encodeToByteArray()
}
