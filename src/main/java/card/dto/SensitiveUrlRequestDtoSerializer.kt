/*
 * Converts SensitiveUrlRequestDto to and from kotlinx.serialization formats as two required
 * strings, cardId at index 0 and challenge at index 1. deserialize accepts the elements in either
 * order, marks each in a two-bit mask and rejects input that is missing either one. serialize
 * writes both elements in index order, and the descriptor, childSerializers and both methods must
 * agree on that order.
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
object SensitiveUrlRequestDtoSerializer : GeneratedSerializer<SensitiveUrlRequestDto> {
    /**
     * The element<String> calls fix the indices and types; isOptional = false makes both elements
     * required.
     */
    private val generatedDescriptor: SerialDescriptor = buildClassSerialDescriptor("com.bribenex.data.card.dto.SensitiveUrlRequestDto") {
        element<String>("cardId", isOptional = false)
        element<String>("challenge", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): SensitiveUrlRequestDto {
        val descriptor = generatedDescriptor
        val composite = decoder.beginStructure(descriptor)
        var mask = 0
        var cardId: String? = null
        var challenge: String? = null
        var continueLoop = true
        while (continueLoop) {
            // Bit 1 marks cardId and bit 2 marks challenge; an index other than 0 or 1 throws
            // SerializationException naming the index.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> {
                    cardId = composite.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
                    challenge = composite.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                }
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        composite.endStructure(descriptor)
        // Both fields are required.
        if ((mask and 3) != 3) {
            throwMissingFieldException(mask, 3, descriptor)
        }
        // The mask check proved both fields were assigned, so neither !! can fail.
        return SensitiveUrlRequestDto(cardId!!, challenge!!)
    }

    override fun serialize(encoder: Encoder, value: SensitiveUrlRequestDto) {
        val descriptor = generatedDescriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.cardId)
        composite.encodeStringElement(descriptor, 1, value.challenge)
        composite.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor
}
