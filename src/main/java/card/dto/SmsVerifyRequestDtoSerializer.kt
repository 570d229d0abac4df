/*
 * Converts SmsVerifyRequestDto to and from kotlinx.serialization formats as two required strings,
 * phoneNumber at index 0 and code at index 1. deserialize takes the elements in either order,
 * records each in a two-bit mask and throws when either is missing. serialize writes both in index
 * order, so the descriptor, childSerializers and both methods must keep the same sequence.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package card.dto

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
object SmsVerifyRequestDtoSerializer : GeneratedSerializer<SmsVerifyRequestDto> {
    /**
     * phoneNumber is index 0 and code is index 1, both required; deserialize and serialize rely on
     * this order.
     */
    private val generatedDescriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bribenex.data.card.dto.SmsVerifyRequestDto",
        generatedSerializer = this,
        elementsCount = 2
    ).also { descriptor ->
        descriptor.addElement("phoneNumber", false)
        descriptor.addElement("code", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): SmsVerifyRequestDto {
        val descriptor = generatedDescriptor
        val composite = decoder.beginStructure(descriptor)
        var mask = 0
        var phoneNumber: String? = null
        var code: String? = null
        var continueLoop = true
        while (continueLoop) {
            // Elements may arrive in either order; bit 1 marks phoneNumber and bit 2 marks code,
            // and any other index throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> {
                    phoneNumber = composite.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
                    code = composite.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Both fields are required.
        if ((mask and 3) != 3) {
            throwMissingFieldException(mask, 3, descriptor)
        }
        // Neither !! can fail once the mask check has passed.
        return SmsVerifyRequestDto(phoneNumber!!, code!!)
    }

    override fun serialize(encoder: Encoder, value: SmsVerifyRequestDto) {
        val descriptor = generatedDescriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.phoneNumber)
        composite.encodeStringElement(descriptor, 1, value.code)
        composite.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor
}
