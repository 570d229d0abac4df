/*
 * Turns each ContentEncoder that flows through ContentConverter.serialize into one emitted value.
 * That value is either streaming content or null, and null tells the caller to try the next
 * encoder.
 */
package app.converter

import com.bumptech.glide.d_2
import content.WriterContent
import encoder.ContentEncoder
import http.MediaType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import typeinfo.TypeToken
import java.nio.charset.Charset

internal class ConvertingCollector(
    val downstream: FlowCollector<Any?>,
    val typeInfo: MediaType,
    val charset: Charset,
    val expectedType: TypeToken,
    val body: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast means any element that is not a ContentEncoder throws ClassCastException.
        value as ContentEncoder

        // Only UTF-8 Flow bodies are streamed by an encoder; anything else yields null.
        val convertedContent = if (charset == Charsets.UTF_8 && expectedType.type == Flow::class) {
            val kType = app.ui.ComposeUtils.toTypeReference(expectedType)
            val serializer = app.auth.ComposeUtils.serializerFor(value.serializer.module, kType)
            // The lambda is only stored here. The body is written through value.writeTo later,
            // when the WriterContent itself is written out.
            WriterContent(
                { value.writeTo(this, body, serializer, charset) },
                d_2.U(typeInfo, charset)
            )
        } else {
            null
        }
        downstream.emit(convertedContent)
    }
}
