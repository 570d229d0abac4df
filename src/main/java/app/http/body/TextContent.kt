/*
 * Encodes the text once at construction, using the charset taken from the content type, or UTF-8
 * when that lookup yields null. It serves those bytes and their length, and toString shows only
 * the first 30 characters of the text.
 */
package app.http.body

import io.ktor.http.ContentType

/** 纯文本 body（按内容类型的字符集编码，缺省 UTF-8）。 */
class TextContent(val text: String, override val contentType: ContentType) : io.ktor.http.content.OutgoingContent.ByteArrayContent() {
    private val bytes: ByteArray = text.toByteArray(com.bumptech.glide.d_2.r(contentType) ?: Charsets.UTF_8)
    override val contentLength: Long get() = bytes.size.toLong()
    override fun bytes(): ByteArray = bytes
    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
