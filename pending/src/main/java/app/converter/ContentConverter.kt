/*
 * Converts request text into objects and objects into outgoing content, trying a list of
 * ContentEncoders before falling back to the TextFormat itself. The constructor adds one encoder
 * per provider in ConverterRegistry, and every encoder wraps the same serializer. serialize passes
 * each encoder through a ConvertingCollector and keeps the first non-null OutgoingContent.
 */
package app.converter

import com.bumptech.glide.d_2
import content.OutgoingContent
import app.http.body.TextContent
import app.codec.ContentException
import encoder.ContentEncoder
import format.TextFormat
import http.MediaType
import io.ktor.utils.io.J_2
import io.ktor.utils.io.t_2
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import serial.HttpException
import typeinfo.TypeToken
import java.nio.charset.Charset

internal class ContentConverter(val serializer: TextFormat) {
    /**
     * This list stays empty when no provider is registered, which sends every call straight to the
     * fallback paths.
     */
    val converters: MutableList<ContentEncoder> = ArrayList()

    init {
        for (x in ConverterRegistry.converters) {
            converters.add(ContentEncoder(serializer))
        }
    }

    suspend fun deserialize(charset: Charset, typeInfo: TypeToken, content: t_2): Any? {
        val currentSerializer = serializer

        // The flow is lazy, so encoders after the first match are never asked. It stops at the
        // first non-null value, or as soon as content.e() returns true.
        val deserialized = converters.asFlow()
            .map { it.deserialize(charset, typeInfo, content) }
            .firstOrNull { it != null || content.e() }

        // The fallback runs when there is no encoder, or when none produced a value while
        // content.e() is false. It reads the content as text, decodes it with the format, and
        // rewraps any decode error as ContentException.
        if (converters.isEmpty() || (deserialized == null && !content.e())) {
            val kType = app.auth.ComposeUtils.serializerFor(currentSerializer.module, typeInfo)
            val text = J_2.k(content)
            try {
                return currentSerializer.decode(kType, app.ui.ComposeUtils.decodeText(text, charset))
            } catch (cause: Throwable) {
                throw ContentException("Illegal input: ${cause.message}", cause)
            }
        }

        return deserialized
    }

    suspend fun serialize(typeInfo: MediaType, charset: Charset, expectedType: TypeToken, body: Any?): Any? {
        val currentSerializer = serializer.module

        val serialized = flow<Any?> {
            converters.asFlow().collect(
                ConvertingCollector(
                    this,
                    typeInfo,
                    charset,
                    expectedType,
                    body
                )
            )
        }.firstOrNull { it != null } as OutgoingContent?
        if (serialized != null) return serialized

        // When no encoder produced content, the serializer is looked up from expectedType. If that
        // lookup throws HttpException, it is looked up from the runtime body value instead.
        val kType = try {
            app.auth.ComposeUtils.serializerFor(currentSerializer, expectedType)
        } catch (x: HttpException) {
            app.auth.ComposeUtils.serializerForValue(body, currentSerializer)
        }

        return TextContent(
            serializer.encode(kType, body),
            d_2.U(typeInfo, charset)
        )
    }
}
