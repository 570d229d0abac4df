/*
 * Serializes the request type that has no fields as an empty structure, and reads it back. Both
 * directions open and close a structure under one shared descriptor with zero elements. Decoding
 * accepts nothing inside that structure. Serializing writes nothing between beginStructure and
 * endStructure, so a format such as JSON produces an empty object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.kyc.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object KycEmptyRequestDtoSerializer : GeneratedSerializer<KycEmptyRequestDto>, KSerializer<KycEmptyRequestDto> {
    /**
     * Declares zero elements, and both deserialize and serialize read this same descriptor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bribenex.data.kyc.dto.KycEmptyRequestDto", KycEmptyRequestDtoSerializer, 0)

    /**
     * Empty because there are no elements to delegate to.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf()

    public override fun deserialize(decoder: Decoder): KycEmptyRequestDto {
        val descriptor: SerialDescriptor = KycEmptyRequestDtoSerializer.descriptor
        val structure: CompositeDecoder = decoder.beginStructure(descriptor)
        // The type has no elements, so the first index read must already be the end
        val localIndex: Int = structure.decodeElementIndex(descriptor)
        when (localIndex) {
            CompositeDecoder.DECODE_DONE -> Unit
            else -> throw UnknownFieldException(localIndex)
        }
        // Reached only after DECODE_DONE, because any other index has already thrown in the else
        // branch.
        structure.endStructure(descriptor)
        // Each call returns a new instance, and no data from the input reaches it.
        return KycEmptyRequestDto()
    }

    /**
     * The value is ignored because the type holds no state, so every instance encodes to the same
     * empty structure.
     */
    public override fun serialize(encoder: Encoder, value: KycEmptyRequestDto): Unit {
        val descriptor: SerialDescriptor = KycEmptyRequestDtoSerializer.descriptor
        val structure: CompositeEncoder = encoder.beginStructure(descriptor)
        structure.endStructure(descriptor)
    }
}
