/*
 * Converts RegisterSendCodeRequestDto to and from a structure with two required string elements,
 * email at index 0 and captchaToken at index 1. Decoding loops over the indexes the decoder
 * reports, then reports every missing element in one exception. Encoding writes both elements in
 * index order.
 */
package auth.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object RegisterSendCodeRequestSerializer : GeneratedSerializer<RegisterSendCodeRequestDto> {
    override val descriptor = buildClassSerialDescriptor(
        "com.bribenex.data.auth.dto.RegisterSendCodeRequestDto",
    ) {
        element("email", String.serializer().descriptor, isOptional = false)
        // Marked required even though the DTO gives captchaToken a default, so input lacking this
        // key fails with MissingFieldException rather than taking the default.
        element("captchaToken", String.serializer().descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): RegisterSendCodeRequestDto {
        val input = decoder.beginStructure(descriptor)
        var email: String? = null
        var captchaToken: String? = null
        var shouldRead = true

        // The order of keys in the input does not matter. A duplicate key overwrites the earlier
        // value, and any index beyond 1 is rejected.
        while (shouldRead) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldRead = false
                0 -> email = input.decodeStringElement(descriptor, 0)
                1 -> captchaToken = input.decodeStringElement(descriptor, 1)
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // Every required element that was not present is reported at once.
        val missingFields = mutableListOf<String>()
        if (email == null) missingFields += "email"
        if (captchaToken == null) missingFields += "captchaToken"
        if (missingFields.isNotEmpty()) {
            throw MissingFieldException(missingFields, descriptor.serialName)
        }
        // Reached only when both values were read, so the assertions cannot throw.
        return RegisterSendCodeRequestDto(
            email = email!!,
            captchaToken = captchaToken!!,
        )
    }

    override fun serialize(encoder: Encoder, value: RegisterSendCodeRequestDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.email)
        // captchaToken is written even when it equals its default, because there is no
        // shouldEncodeElementDefault check for it.
        output.encodeStringElement(descriptor, 1, value.captchaToken)
        output.endStructure(descriptor)
    }
}
