/*
 * Converts DeactivationRequestDto to and from a three-element structure: password and challenge
 * are required strings, and reason is an optional string that may be null. Decoding collects
 * elements by index until the decoder signals the end, rejects unknown indexes, and reports all
 * missing required elements together. Encoding always writes the two required strings and writes
 * reason only when needed.
 */
package auth.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object DeactivationRequestSerializer : GeneratedSerializer<DeactivationRequestDto> {
    override val descriptor = buildClassSerialDescriptor(
        "com.bribenex.data.auth.dto.DeactivationRequestDto",
    ) {
        element("password", String.serializer().descriptor, isOptional = false)
        element("challenge", String.serializer().descriptor, isOptional = false)
        // Marked optional, so input without a reason key decodes with reason left null instead of
        // failing.
        element("reason", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): DeactivationRequestDto {
        val input = decoder.beginStructure(descriptor)
        var password: String? = null
        var challenge: String? = null
        var reason: String? = null
        var shouldRead = true

        while (shouldRead) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldRead = false
                0 -> password = input.decodeStringElement(descriptor, 0)
                1 -> challenge = input.decodeStringElement(descriptor, 1)
                // The current value is passed as the previous value, and an explicit null in the
                // input is accepted for this element.
                2 -> reason = input.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    reason,
                )
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // Every required element that was not present is reported at once.
        val missingFields = mutableListOf<String>()
        if (password == null) missingFields += "password"
        if (challenge == null) missingFields += "challenge"
        if (missingFields.isNotEmpty()) {
            throw MissingFieldException(missingFields, descriptor.serialName)
        }
        // reason needs no presence check, because null is a valid value for it.
        return DeactivationRequestDto(
            password = password!!,
            challenge = challenge!!,
            reason = reason,
        )
    }

    override fun serialize(encoder: Encoder, value: DeactivationRequestDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.password)
        output.encodeStringElement(descriptor, 1, value.challenge)
        // reason is left out when null unless the format asks for defaults to be encoded, as Json
        // does with encodeDefaults set, and a non-null reason is always written. Example: reason =
        // null with defaults off yields only password and challenge.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.reason != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.reason)
        }
        output.endStructure(descriptor)
    }
}
