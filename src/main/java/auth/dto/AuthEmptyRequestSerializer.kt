/*
 * Reads and writes a CompanionHolder as a structure with no elements, so the type carries no data
 * on the wire. The descriptor declares zero elements and childSerializers returns an empty array
 * to match. deserialize accepts only a structure that closes at once, and serialize emits one.
 */
package auth.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AuthEmptyRequestSerializer : GeneratedSerializer<CompanionHolder> {
    override val descriptor = buildClassSerialDescriptor(
        "com.bribenex.data.auth.dto.AuthEmptyRequestDto",
    )

    override fun childSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): CompanionHolder {
        val input = decoder.beginStructure(descriptor)
        val index = input.decodeElementIndex(descriptor)
        // The descriptor has no elements, so any index other than DECODE_DONE means the input held
        // a field, and decoding fails rather than skipping it.
        if (index != CompositeDecoder.DECODE_DONE) {
            throw SerializationException("An unknown field for index $index")
        }
        input.endStructure(descriptor)
        return CompanionHolder()
    }

    override fun serialize(encoder: Encoder, value: CompanionHolder) {
        // The value is ignored, and in JSON this writes an empty object.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
