/*
 * Converts SensitiveUrlResponseDto to and from kotlinx.serialization formats as string accessUrl,
 * integer expiresInSeconds and string allowedOrigin, at indices 0 to 2. The descriptor types,
 * childSerializers and the decode/encode calls must agree element by element, and expiresInSeconds
 * uses the Int calls. deserialize records arrivals in a three-bit mask and rejects input missing
 * any field. serialize always writes all three in index order.
 */
package card.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SensitiveUrlResponseDtoSerializer : GeneratedSerializer<SensitiveUrlResponseDto> {
    private val generatedDescriptor: SerialDescriptor = buildClassSerialDescriptor("com.bribenex.data.card.dto.SensitiveUrlResponseDto") {
        element<String>("accessUrl", isOptional = false)
        element<Int>("expiresInSeconds", isOptional = false)
        element<String>("allowedOrigin", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order matches the descriptor: String, Int, String.
        return arrayOf<KSerializer<*>>(String.serializer(), Int.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): SensitiveUrlResponseDto {
        val descriptor = generatedDescriptor
        val composite = decoder.beginStructure(descriptor)
        var mask = 0
        var accessUrl: String? = null
        // A plain Int starting at 0, so it needs no !! later; the mask, not this default, shows
        // whether it was decoded.
        var expiresInSeconds = 0
        var allowedOrigin: String? = null
        var continueLoop = true
        while (continueLoop) {
            // Bits: accessUrl 1, expiresInSeconds 2, allowedOrigin 4; any other index throws
            // SerializationException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> {
                    accessUrl = composite.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
                    expiresInSeconds = composite.decodeIntElement(descriptor, 1)
                    mask = mask or 2
                }
                2 -> {
                    allowedOrigin = composite.decodeStringElement(descriptor, 2)
                    mask = mask or 4
                }
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        composite.endStructure(descriptor)
        // All three fields are required.
        if ((mask and 7) != 7) {
            throwMissingFieldException(mask, 7, descriptor)
        }
        return SensitiveUrlResponseDto(accessUrl!!, expiresInSeconds, allowedOrigin!!)
    }

    override fun serialize(encoder: Encoder, value: SensitiveUrlResponseDto) {
        val descriptor = generatedDescriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.accessUrl)
        // The Int element is written with encodeIntElement to match its descriptor type.
        composite.encodeIntElement(descriptor, 1, value.expiresInSeconds)
        composite.encodeStringElement(descriptor, 2, value.allowedOrigin)
        composite.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor
}
