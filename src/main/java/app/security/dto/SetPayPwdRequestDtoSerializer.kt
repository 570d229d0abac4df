/*
 * Encodes and decodes SetPayPwdRequestDto as a one-element structure whose only field,
 * payPassword, is required. serialize writes index 0. deserialize reads indices until DECODE_DONE,
 * records each read in a bit mask, and then rejects input that lacks the field. The file-level
 * suppression lets it call serialization internals such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.security.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object SetPayPwdRequestDtoSerializer : GeneratedSerializer<SetPayPwdRequestDto> {
    /**
     * The element count of 1 and the addElement order fix payPassword at index 0, and false marks
     * it as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bribenex.data.security.dto.SetPayPwdRequestDto", this, 1).apply {
        addElement("payPassword", false)
    }

    override fun serialize(encoder: Encoder, value: SetPayPwdRequestDto) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.payPassword)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SetPayPwdRequestDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var payPassword: String? = null
        // Bit mask of the elements that were read.
        var seen = 0

        loop@ while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // A repeated key overwrites the earlier value, and the mask stays 1.
                0 -> {
                    payPassword = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)
        // For input with no payPassword key, seen stays 0 and 0 and 1 is 0, so this throws and the
        // non-null assertion below is never reached with null.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SetPayPwdRequestDto(payPassword = payPassword!!)
    }

    /**
     * Matches the descriptor with one String serializer for index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )
}
