/*
 * Converts the identity draft to and from a format one element at a time, using eight optional
 * elements that are all nullable. The descriptor order, from lastName to gender, fixes indexes 0
 * to 7. The childSerializers array, the decode branches, the seen bits 0x01 to 0x80 and the encode
 * calls all follow that order. deserialize gathers values in locals plus a mask and builds the
 * object through the data class's internal constructor. Every default is null, so a clear bit
 * always matches a local that is still null. serialize leaves out null fields unless the format
 * asks for defaults.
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

public object KycPoiDraftDtoSerializer : GeneratedSerializer<KycPoiDraftDto>, KSerializer<KycPoiDraftDto> {
    /**
     * Every element is marked optional, so an empty input object decodes to a draft in which every
     * field is null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bribenex.data.kyc.dto.KycPoiDraftDto", KycPoiDraftDtoSerializer, 8).apply {
            addElement("lastName", true)
            addElement("firstName", true)
            addElement("nationality", true)
            addElement("idType", true)
            addElement("idNumber", true)
            addElement("birthday", true)
            addElement("idExpireDate", true)
            addElement("gender", true)
        }

    /**
     * Indexes 3 and 7 are nullable Int serializers and the rest are nullable strings, all in
     * descriptor order.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable)

    public override fun deserialize(decoder: Decoder): KycPoiDraftDto {
        var lastName: String? = null
        var firstName: String? = null
        var nationality: String? = null
        var idType: Int? = null
        var idNumber: String? = null
        var birthday: String? = null
        var idExpireDate: String? = null
        var gender: Int? = null
        // For example, an input carrying only firstName and gender sets 0x02 and 0x80, which gives
        // seen = 0x82.
        var seen: Int = 0
        val descriptor: SerialDescriptor = KycPoiDraftDtoSerializer.descriptor
        val structure: CompositeDecoder = decoder.beginStructure(descriptor)
        var localIndex: Int
        var decoding: Boolean = true
        loop@while (decoding) {
            // Any index other than DECODE_DONE or 0 to 7 ends decoding with UnknownFieldException.
            localIndex = structure.decodeElementIndex(descriptor)
            when (localIndex) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    seen = seen or 0x00000001
                    // The value so far is passed as the previous value, so with a repeated key the
                    // later string replaces it.
                    lastName = structure.decodeNullableSerializableElement(descriptor, 0, String.serializer(), lastName)
                }
                1 -> {
                    seen = seen or 0x00000002
                    firstName = structure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), firstName)
                }
                2 -> {
                    seen = seen or 0x00000004
                    nationality = structure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), nationality)
                }
                3 -> {
                    seen = seen or 0x00000008
                    // An explicit null sets bit 0x08 and keeps idType null, which gives the same
                    // object as leaving the key out.
                    idType = structure.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), idType)
                }
                4 -> {
                    seen = seen or 0x00000010
                    idNumber = structure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), idNumber)
                }
                5 -> {
                    seen = seen or 0x00000020
                    birthday = structure.decodeNullableSerializableElement(descriptor, 5, String.serializer(), birthday)
                }
                6 -> {
                    seen = seen or 0x00000040
                    idExpireDate = structure.decodeNullableSerializableElement(descriptor, 6, String.serializer(), idExpireDate)
                }
                7 -> {
                    seen = seen or 0x00000080
                    gender = structure.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), gender)
                }
                else -> throw UnknownFieldException(localIndex)
            }
        }
        // Called only after DECODE_DONE, which closes this object so that a parent decoder, such
        // as the overview serializer reading poiDraft, can continue with its own elements.
        structure.endStructure(descriptor)
        // seen comes first and the rest follow declaration order, as the internal constructor
        // expects.
        return KycPoiDraftDto(seen, lastName, firstName, nationality, idType, idNumber, birthday, idExpireDate, gender)
    }

    public override fun serialize(encoder: Encoder, value: KycPoiDraftDto): Unit {
        val descriptor: SerialDescriptor = KycPoiDraftDtoSerializer.descriptor
        val structure: CompositeEncoder = encoder.beginStructure(descriptor)
        // When defaults are not encoded, each null field is left out. For example, a draft holding
        // only lastName encodes a single element.
        if (structure.shouldEncodeElementDefault(descriptor, 0) || value.`lastName` !== null) structure.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.`lastName`)
        if (structure.shouldEncodeElementDefault(descriptor, 1) || value.`firstName` !== null) structure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.`firstName`)
        if (structure.shouldEncodeElementDefault(descriptor, 2) || value.`nationality` !== null) structure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.`nationality`)
        if (structure.shouldEncodeElementDefault(descriptor, 3) || value.`idType` !== null) structure.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.`idType`)
        if (structure.shouldEncodeElementDefault(descriptor, 4) || value.`idNumber` !== null) structure.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.`idNumber`)
        if (structure.shouldEncodeElementDefault(descriptor, 5) || value.`birthday` !== null) structure.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.`birthday`)
        if (structure.shouldEncodeElementDefault(descriptor, 6) || value.`idExpireDate` !== null) structure.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.`idExpireDate`)
        if (structure.shouldEncodeElementDefault(descriptor, 7) || value.`gender` !== null) structure.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.`gender`)
        structure.endStructure(descriptor)
    }
}
