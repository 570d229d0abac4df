/*
 * Encodes and decodes VerifyPayPwdRequestDto as three elements: a required payPassword and scene,
 * and an optional nullable cardId. serialize writes both strings and then writes cardId only when
 * needed. deserialize collects fields by index and sets one mask bit for each field it reads. It
 * then checks only the two required bits before building the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.security.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object VerifyPayPwdRequestDtoSerializer : GeneratedSerializer<VerifyPayPwdRequestDto> {
    /**
     * Indices follow addElement order, with 0 for payPassword, 1 for scene and 2 for cardId. The
     * true flag marks cardId as optional, so it may be absent from the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bribenex.data.security.dto.VerifyPayPwdRequestDto", this, 3).apply {
        addElement("payPassword", false)
        addElement("scene", false)
        addElement("cardId", true)
    }

    override fun serialize(encoder: Encoder, value: VerifyPayPwdRequestDto) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.payPassword)
        compositeEncoder.encodeStringElement(descriptor, 1, value.scene)
        // cardId is written when it is non-null, or when the encoder's configuration asks for
        // default values to be written. Otherwise the key is left out.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.cardId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.cardId)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): VerifyPayPwdRequestDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var payPassword: String? = null
        var scene: String? = null
        var cardId: String? = null
        // Bit mask of the elements that were read.
        var seen = 0

        loop@ while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    payPassword = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    scene = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // Decodes through the nullable String serializer, so an explicit null leaves
                    // cardId null but still sets bit 4.
                    cardId = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), cardId)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)
        // Mask 3 covers bits 1 and 2 only. For example, input with payPassword and cardId gives
        // seen 5, and 5 and 3 is 1, not 3, so the missing scene is reported.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // cardId stays null when its key was absent.
        return VerifyPayPwdRequestDto(
            payPassword = payPassword!!,
            scene = scene!!,
            cardId = cardId
        )
    }

    /**
     * The order matches the element indices, and the third serializer is nullable so that cardId
     * can be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val kSerializer: KSerializer<String> = String.serializer()
        return arrayOf(
            kSerializer,
            kSerializer,
            kSerializer.nullable
        )
    }
}
