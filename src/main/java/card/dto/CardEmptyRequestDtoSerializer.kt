/*
 * Serializes CardEmptyRequestDto as a structure with no elements. Encoding opens and closes an
 * empty structure. Decoding accepts only an empty structure and returns a fresh instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package card.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CardEmptyRequestDtoSerializer: GeneratedSerializer<CardEmptyRequestDto> {
    override fun deserialize(decoder: Decoder): CardEmptyRequestDto {
        val composite = decoder.beginStructure(descriptor)
        // The DTO has no elements, so any index other than DECODE_DONE is unknown.
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure is reached only after the decoder reports DECODE_DONE, so any element
        // present has already caused an exception.
        composite.endStructure(descriptor)

        // Every call returns a new instance, and nothing from the input is carried into it.
        return CardEmptyRequestDto()
    }

    /**
     * The descriptor has zero elements, so childSerializers returns an empty array and serialize
     * writes nothing between beginStructure and endStructure.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bribenex.data.card.dto.CardEmptyRequestDto", this, 0)
    override fun childSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun serialize(encoder: Encoder, value: CardEmptyRequestDto) {
        encoder.beginStructure(descriptor).let { composite ->
        composite.endStructure(descriptor)
        }
    }
}
