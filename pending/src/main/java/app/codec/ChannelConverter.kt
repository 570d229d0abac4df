/*
 * Turns each emitted object into a converted payload and passes it on to next. The tag picks
 * whether the object is cast to a converter or an encoder. Either one runs with the stored
 * charset, type token and channel.
 */
package app.codec

import app.converter.ContentConverter
import app.encoder.ContentEncoder
import app.flow.Collector
import app.reflect.TypeToken
import io.ktor.utils.io.t_2
import java.nio.charset.Charset

class ChannelConverter(
    val next: Collector,
    val charset: Charset,
    val typeInfo: TypeToken,
    val channel: t_2,
    val tag: Int,
) : Collector {
    override suspend fun emit(o: Any?) {
        // Tag 0 converts through a ContentConverter, any other tag through a ContentEncoder
        val result =
            when (tag) {
                0 -> {
                    // An object of the other type throws ClassCastException here, and nothing
                    // reaches next.
                    val converter = o as ContentConverter
                    converter.deserialize(charset, typeInfo, channel)
                }
                else -> {
                    val encoder = o as ContentEncoder
                    encoder.serialize(charset, typeInfo, channel)
                }
            }
        next.emit(result)
    }
}
