/*
 * Converts ChangePasswordRequestDto to and from a structure of two required string elements. The
 * descriptor fixes the element order, with oldPassword at index 0 and newPassword at index 1.
 * deserialize, serialize and childSerializers all depend on those indexes, so reordering one means
 * reordering all of them.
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
internal object ChangePasswordRequestSerializer : GeneratedSerializer<ChangePasswordRequestDto> {
    override val descriptor = buildClassSerialDescriptor(
        "com.bribenex.data.auth.dto.ChangePasswordRequestDto",
    ) {
        element("oldPassword", String.serializer().descriptor, isOptional = false)
        element("newPassword", String.serializer().descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ChangePasswordRequestDto {
        val input = decoder.beginStructure(descriptor)
        var oldPassword: String? = null
        var newPassword: String? = null
        var shouldRead = true

        // Elements may arrive in any order. The loop dispatches on the index the decoder reports
        // and stops at DECODE_DONE. A repeated key overwrites the earlier value, so the last one
        // wins.
        while (shouldRead) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldRead = false
                0 -> oldPassword = input.decodeStringElement(descriptor, 0)
                1 -> newPassword = input.decodeStringElement(descriptor, 1)
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // Every required element that was not present is reported at once.
        val missingFields = mutableListOf<String>()
        if (oldPassword == null) missingFields += "oldPassword"
        if (newPassword == null) missingFields += "newPassword"
        if (missingFields.isNotEmpty()) {
            throw MissingFieldException(missingFields, descriptor.serialName)
        }
        // The non-null assertions cannot throw here, because the check above has already thrown
        // for either null. Example: input with only newPassword throws a MissingFieldException
        // listing oldPassword.
        return ChangePasswordRequestDto(
            oldPassword = oldPassword!!,
            newPassword = newPassword!!,
        )
    }

    /**
     * Both elements are always written, in index order, because neither has a default that could
     * be left out.
     */
    override fun serialize(encoder: Encoder, value: ChangePasswordRequestDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.oldPassword)
        output.encodeStringElement(descriptor, 1, value.newPassword)
        output.endStructure(descriptor)
    }
}
