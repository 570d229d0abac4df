/*
 * Converts PostalAddressDto to and from any kotlinx.serialization format as a structure of eight
 * required string elements. The descriptor fixes the element order, and that order is the index
 * used by both deserialize and serialize, so all three must list the fields in the same sequence.
 * deserialize reads elements in whatever order the decoder yields them and records each arrival as
 * one bit in a mask. It fails if any bit of 0xff is unset. serialize writes all eight elements in
 * index order.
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
object PostalAddressDtoSerializer : GeneratedSerializer<PostalAddressDto> {
    /**
     * Element order here sets the indices 0 to 7 that deserialize and serialize use, and false
     * marks each element as required; elementsCount must equal the eight addElement calls.
     */
    private val generatedDescriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bribenex.data.card.dto.PostalAddressDto",
        generatedSerializer = this,
        elementsCount = 8
    ).also { descriptor ->
        descriptor.addElement("address", false)
        descriptor.addElement("firstName", false)
        descriptor.addElement("lastName", false)
        descriptor.addElement("city", false)
        descriptor.addElement("province", false)
        descriptor.addElement("postCode", false)
        descriptor.addElement("recipientTitle", false)
        descriptor.addElement("countryArea", false)
    }

    /**
     * One serializer per element in index order, all of them String here.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): PostalAddressDto {
        val descriptor = generatedDescriptor
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set when element i arrives: address sets 1, province 16 and countryArea 128, so
        // all eight together give 0xff, which is 255.
        var mask = 0
        var address: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var city: String? = null
        var province: String? = null
        var postCode: String? = null
        var recipientTitle: String? = null
        var countryArea: String? = null
        var continueLoop = true
        // Elements may come in any order; a repeated index overwrites the earlier value and sets
        // the same bit again.
        while (continueLoop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> {
                    address = composite.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
                    firstName = composite.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                }
                2 -> {
                    lastName = composite.decodeStringElement(descriptor, 2)
                    mask = mask or 4
                }
                3 -> {
                    city = composite.decodeStringElement(descriptor, 3)
                    mask = mask or 8
                }
                4 -> {
                    province = composite.decodeStringElement(descriptor, 4)
                    mask = mask or 16
                }
                5 -> {
                    postCode = composite.decodeStringElement(descriptor, 5)
                    mask = mask or 32
                }
                6 -> {
                    recipientTitle = composite.decodeStringElement(descriptor, 6)
                    mask = mask or 64
                }
                7 -> {
                    countryArea = composite.decodeStringElement(descriptor, 7)
                    mask = mask or 128
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // All eight fields are required.
        if ((mask and 0xff) != 0xff) {
            // Example: input without postCode leaves bit 32 unset, so the mask is 223 and this
            // throws instead of building the object.
            throwMissingFieldException(mask, 0xff, descriptor)
        }
        // None of the !! can fail here, because the mask check proved every field was assigned.
        return PostalAddressDto(address!!, firstName!!, lastName!!, city!!, province!!, postCode!!, recipientTitle!!, countryArea!!)
    }

    override fun serialize(encoder: Encoder, value: PostalAddressDto) {
        val descriptor = generatedDescriptor
        val composite = encoder.beginStructure(descriptor)
        // Writes all eight fields in index order, with no element left out.
        composite.encodeStringElement(descriptor, 0, value.address)
        composite.encodeStringElement(descriptor, 1, value.firstName)
        composite.encodeStringElement(descriptor, 2, value.lastName)
        composite.encodeStringElement(descriptor, 3, value.city)
        composite.encodeStringElement(descriptor, 4, value.province)
        composite.encodeStringElement(descriptor, 5, value.postCode)
        composite.encodeStringElement(descriptor, 6, value.recipientTitle)
        composite.encodeStringElement(descriptor, 7, value.countryArea)
        composite.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor
}
