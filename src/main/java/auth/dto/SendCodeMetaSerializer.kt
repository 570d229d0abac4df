/*
 * Converts SendCodeMetaDto to and from a structure of two optional Int elements,
 * resendAfterSeconds and expireInSeconds. Decoding starts each at a fallback, 60 and 300, and
 * replaces it with any value present. Encoding leaves out a value equal to its fallback unless the
 * format asks for defaults, so an omitted value decodes back to the same number.
 */
package auth.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SendCodeMetaSerializer : GeneratedSerializer<SendCodeMetaDto> {
    override val descriptor = buildClassSerialDescriptor(
        "com.bribenex.data.auth.dto.SendCodeMetaDto",
    ) {
        element("resendAfterSeconds", Int.serializer().descriptor, isOptional = true)
        element("expireInSeconds", Int.serializer().descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer())

    override fun deserialize(decoder: Decoder): SendCodeMetaDto {
        val input = decoder.beginStructure(descriptor)
        // These are the fallbacks for absent keys. They must match the constants compared in
        // serialize, or an omitted value would decode to a different number. Example: input {}
        // gives 60 and 300.
        var resendAfterSeconds = 60
        var expireInSeconds = 300
        var shouldRead = true

        while (shouldRead) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldRead = false
                0 -> resendAfterSeconds = input.decodeIntElement(descriptor, 0)
                1 -> expireInSeconds = input.decodeIntElement(descriptor, 1)
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        return SendCodeMetaDto(
            3, resendAfterSeconds,
            expireInSeconds,
        )
    }

    override fun serialize(encoder: Encoder, value: SendCodeMetaDto) {
        val output = encoder.beginStructure(descriptor)
        // Example: resendAfterSeconds = 60 and expireInSeconds = 120 with defaults off writes only
        // expireInSeconds.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.resendAfterSeconds != 60) {
            output.encodeIntElement(descriptor, 0, value.resendAfterSeconds)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.expireInSeconds != 300) {
            output.encodeIntElement(descriptor, 1, value.expireInSeconds)
        }
        output.endStructure(descriptor)
    }
}
