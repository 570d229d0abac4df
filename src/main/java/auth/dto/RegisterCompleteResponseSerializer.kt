/*
 * Converts RegisterCompleteResponseDto to and from an eleven-element structure. Indexes 0 to 4 are
 * required strings, index 5 is an optional boolean, and indexes 6 to 10 are optional nullable
 * strings. The descriptor, childSerializers, the decoding branches and the encoding calls all use
 * this numbering, so they must change together. Decoding starts every optional element at the
 * DTO's default, overwrites whatever arrives, and fails only when a required element is missing.
 * Encoding leaves out optional elements still at their default unless the format asks for
 * defaults.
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
internal object RegisterCompleteResponseSerializer : GeneratedSerializer<RegisterCompleteResponseDto> {
    /**
     * Element order here sets the indexes. isOptional tells decoders which keys may be absent, and
     * it matches the properties that have defaults in RegisterCompleteResponseDto.
     */
    override val descriptor = buildClassSerialDescriptor(
        "com.bribenex.data.auth.dto.RegisterCompleteResponseDto",
    ) {
        element("token", String.serializer().descriptor, isOptional = false)
        element("tokenName", String.serializer().descriptor, isOptional = false)
        element("userId", String.serializer().descriptor, isOptional = false)
        element("uid", String.serializer().descriptor, isOptional = false)
        element("email", String.serializer().descriptor, isOptional = false)
        element("hasPayPassword", Boolean.serializer().descriptor, isOptional = true)
        element("language", String.serializer().nullable.descriptor, isOptional = true)
        element("region", String.serializer().nullable.descriptor, isOptional = true)
        element("poiStatus", String.serializer().nullable.descriptor, isOptional = true)
        element("poaStatus", String.serializer().nullable.descriptor, isOptional = true)
        element("pofStatus", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * One serializer per element in descriptor order, so entry 5 is the Boolean one and entries 6
     * to 10 are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): RegisterCompleteResponseDto {
        val input = decoder.beginStructure(descriptor)
        // Required fields start as null so that the check after the loop can tell which ones were
        // never read.
        var token: String? = null
        var tokenName: String? = null
        var userId: String? = null
        var uid: String? = null
        var email: String? = null
        // Starts at false, the DTO's default, so a response without hasPayPassword decodes as
        // false, and unlike the required fields it needs no null sentinel.
        var hasPayPassword = false
        var language: String? = null
        var region: String? = null
        var poiStatus: String? = null
        var poaStatus: String? = null
        var pofStatus: String? = null
        var shouldRead = true

        // Keys may come in any order. Each index is read into its own variable, and a repeated key
        // overwrites the earlier value.
        while (shouldRead) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldRead = false
                0 -> token = input.decodeStringElement(descriptor, 0)
                1 -> tokenName = input.decodeStringElement(descriptor, 1)
                2 -> userId = input.decodeStringElement(descriptor, 2)
                3 -> uid = input.decodeStringElement(descriptor, 3)
                4 -> email = input.decodeStringElement(descriptor, 4)
                5 -> hasPayPassword = input.decodeBooleanElement(descriptor, 5)
                // Indexes 6 to 10 accept an explicit null as well as a string, so a JSON null and
                // an absent key both leave the property null.
                6 -> language = input.decodeNullableSerializableElement(
                    descriptor,
                    6,
                    String.serializer(),
                    language,
                )
                7 -> region = input.decodeNullableSerializableElement(
                    descriptor,
                    7,
                    String.serializer(),
                    region,
                )
                8 -> poiStatus = input.decodeNullableSerializableElement(
                    descriptor,
                    8,
                    String.serializer(),
                    poiStatus,
                )
                9 -> poaStatus = input.decodeNullableSerializableElement(
                    descriptor,
                    9,
                    String.serializer(),
                    poaStatus,
                )
                10 -> pofStatus = input.decodeNullableSerializableElement(
                    descriptor,
                    10,
                    String.serializer(),
                    pofStatus,
                )
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // Every required element that was not present is reported at once.
        val missingFields = mutableListOf<String>()
        if (token == null) missingFields += "token"
        if (tokenName == null) missingFields += "tokenName"
        if (userId == null) missingFields += "userId"
        if (uid == null) missingFields += "uid"
        if (email == null) missingFields += "email"
        // Example: a response missing uid and email throws one MissingFieldException naming both,
        // not two separate errors.
        if (missingFields.isNotEmpty()) {
            throw MissingFieldException(missingFields, descriptor.serialName)
        }
        // The assertions on the five required values cannot fail after the check above. The
        // optional values pass through as decoded, or at their starting value.
        return RegisterCompleteResponseDto(
            token = token!!,
            tokenName = tokenName!!,
            userId = userId!!,
            uid = uid!!,
            email = email!!,
            hasPayPassword = hasPayPassword,
            language = language,
            region = region,
            poiStatus = poiStatus,
            poaStatus = poaStatus,
            pofStatus = pofStatus,
        )
    }

    /**
     * Required strings are always written. Example: hasPayPassword = false, language = "en" and
     * the other nullable fields null, with defaults not encoded, writes token, tokenName, userId,
     * uid, email and language only.
     */
    override fun serialize(encoder: Encoder, value: RegisterCompleteResponseDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.token)
        output.encodeStringElement(descriptor, 1, value.tokenName)
        output.encodeStringElement(descriptor, 2, value.userId)
        output.encodeStringElement(descriptor, 3, value.uid)
        output.encodeStringElement(descriptor, 4, value.email)
        // false is the default, so it is written only when true or when the format encodes
        // defaults.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.hasPayPassword) {
            output.encodeBooleanElement(descriptor, 5, value.hasPayPassword)
        }
        // Each nullable element follows the same rule: it is skipped when null unless defaults are
        // encoded, and a decoder reading it back restores null through the isOptional flag.
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.language != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.language)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.region != null) {
            output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.region)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.poiStatus != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.poiStatus)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.poaStatus != null) {
            output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.poaStatus)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.pofStatus != null) {
            output.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.pofStatus)
        }
        output.endStructure(descriptor)
    }
}
