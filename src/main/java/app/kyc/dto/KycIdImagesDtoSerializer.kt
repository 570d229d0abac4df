/*
 * Converts the ID image record to and from a kotlinx.serialization format by hand, one element at
 * a time. One descriptor lists three optional elements. Their indexes 0, 1 and 2 must match the
 * when branches in deserialize, the childSerializers order and the serialize calls, or values end
 * up in the wrong fields. deserialize collects whatever elements arrive into locals plus a bit
 * mask, then passes both to the data class's internal constructor, which restores defaults for
 * fields it did not see. serialize writes an element only when it differs from its default or when
 * the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.kyc.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object KycIdImagesDtoSerializer : GeneratedSerializer<KycIdImagesDto>, KSerializer<KycIdImagesDto> {
    /**
     * The order of the elements here fixes the indexes used below. true marks each element
     * optional, so an input may omit any of them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bribenex.data.kyc.dto.KycIdImagesDto", KycIdImagesDtoSerializer, 3).apply {
            addElement("frontUrl", true)
            addElement("backUrl", true)
            addElement("expiresInSeconds", true)
        }

    /**
     * Follows the descriptor order: two nullable strings, then a non-null Int.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer(),
        )

    public override fun deserialize(decoder: Decoder): KycIdImagesDto {
        var frontUrl: String? = null
        var backUrl: String? = null
        var expiresInSeconds: Int = 0
        // Bit values: 0x1 is frontUrl, 0x2 is backUrl and 0x4 is expiresInSeconds. For example, an
        // input holding only backUrl and expiresInSeconds gives seen = 0x6.
        var seen: Int = 0
        val descriptor: SerialDescriptor = KycIdImagesDtoSerializer.descriptor
        val structure: CompositeDecoder = decoder.beginStructure(descriptor)
        var localIndex: Int
        var decoding: Boolean = true
        loop@while (decoding) {
            // The format reports the next element by index, so the order of keys in the input does
            // not matter. A repeated key simply runs its branch again.
            localIndex = structure.decodeElementIndex(descriptor)
            // Any index other than DECODE_DONE or 0 to 2 ends decoding with UnknownFieldException.
            when (localIndex) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    seen = seen or 0x00000001
                    // The value decoded so far is passed as the previous value. For a plain
                    // string, a later occurrence of the same key replaces it.
                    frontUrl = structure.decodeNullableSerializableElement(descriptor, 0, String.serializer(), frontUrl)
                }
                1 -> {
                    seen = seen or 0x00000002
                    backUrl = structure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), backUrl)
                }
                2 -> {
                    seen = seen or 0x00000004
                    // This element is not nullable, so an explicit null fails in the decoder
                    // instead of falling back to 0.
                    expiresInSeconds = structure.decodeIntElement(descriptor, 2)
                }
                else -> throw UnknownFieldException(localIndex)
            }
        }
        structure.endStructure(descriptor)
        // The arguments follow the internal constructor's order (seen, expiresInSeconds, frontUrl,
        // backUrl), not the order of the properties.
        return KycIdImagesDto(seen, expiresInSeconds, frontUrl, backUrl)
    }

    public override fun serialize(encoder: Encoder, value: KycIdImagesDto): Unit {
        val descriptor: SerialDescriptor = KycIdImagesDtoSerializer.descriptor
        val structure: CompositeEncoder = encoder.beginStructure(descriptor)
        // An element is skipped when it holds its default and the format does not encode defaults.
        // A null frontUrl is then left out entirely and reads back as null.
        if (structure.shouldEncodeElementDefault(descriptor, 0) || value.`frontUrl` !== null) structure.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.`frontUrl`)
        if (structure.shouldEncodeElementDefault(descriptor, 1) || value.`backUrl` !== null) structure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.`backUrl`)
        // The default here is zero, so expiresInSeconds = 0 is omitted under the same rule. On
        // decode, bit 0x4 is then clear and the constructor restores 0.
        if (structure.shouldEncodeElementDefault(descriptor, 2) || value.`expiresInSeconds` != 0) structure.encodeIntElement(descriptor, 2, value.`expiresInSeconds`)
        structure.endStructure(descriptor)
    }
}
