/*
 * Encodes and decodes CountryAddressMeta with kotlinx.serialization through a sixteen-element
 * descriptor whose indices follow the constructor's parameter order. serialize always writes the
 * five required elements. It writes each optional element only when the format asks for defaults
 * or the value differs from its default. deserialize accepts elements in any order, records the
 * required ones in a bitmask and rejects input that lacks any of them. It fills absent optional
 * elements with the constructor's defaults. List elements share the lazy serializers cached in
 * CountryAddressMeta's companion, and nodes recurses into AddressNodeSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.address.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CountryAddressMetaSerializer : GeneratedSerializer<CountryAddressMeta> {
    /**
     * The required elements are code, require and the three format flags at indices 0 to 4; every
     * later element is optional, which must agree with the seen bits checked in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bribenex.data.card.addressmeta.CountryAddressMeta", this, 16).apply {
            addElement("code", false)
            addElement("require", false)
            addElement("hasAdminInFmt", false)
            addElement("hasCityInFmt", false)
            addElement("hasPostalInFmt", false)
            addElement("hasDistrictInFmt", true)
            addElement("nodes", true)
            addElement("adminKeys", true)
            addElement("adminNames", true)
            addElement("adminNamesEn", true)
            addElement("adminNamesHans", true)
            addElement("adminNamesHant", true)
            addElement("adminType", true)
            addElement("cityType", true)
            addElement("districtType", true)
            addElement("postalType", true)
        }

    /**
     * Entries follow descriptor order; indices 9 to 11 wrap the cached list serializers in
     * nullable because those properties accept null, while 6 to 8 stay non-null with empty-list
     * defaults.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        CountryAddressMeta.childSerializers[6]!!.value,
        CountryAddressMeta.childSerializers[7]!!.value,
        CountryAddressMeta.childSerializers[8]!!.value,
        (CountryAddressMeta.childSerializers[9]!!.value as KSerializer<List<String>>).nullable,
        (CountryAddressMeta.childSerializers[10]!!.value as KSerializer<List<String>>).nullable,
        (CountryAddressMeta.childSerializers[11]!!.value as KSerializer<List<String>>).nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun serialize(encoder: Encoder, value: CountryAddressMeta) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Required elements are written unconditionally, so a required flag is written even when
        // it is false.
        output.encodeStringElement(desc, 0, value.code)
        output.encodeStringElement(desc, 1, value.require)
        output.encodeBooleanElement(desc, 2, value.hasAdminInFmt)
        output.encodeBooleanElement(desc, 3, value.hasCityInFmt)
        output.encodeBooleanElement(desc, 4, value.hasPostalInFmt)
        // hasDistrictInFmt defaults to false, so only true is written unless defaults are
        // requested.
        if (output.shouldEncodeElementDefault(desc, 5) || value.hasDistrictInFmt) {
            output.encodeBooleanElement(desc, 5, value.hasDistrictInFmt)
        }
        // List equality compares contents, so any empty nodes list counts as the default and is
        // omitted; the same holds for adminKeys and adminNames below.
        if (output.shouldEncodeElementDefault(desc, 6) || value.nodes != emptyList<Any>()) {
            output.encodeSerializableElement(desc, 6, CountryAddressMeta.childSerializers[6]!!.value as SerializationStrategy<List<AddressNode>>, value.nodes)
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.adminKeys != emptyList<Any>()) {
            output.encodeSerializableElement(desc, 7, CountryAddressMeta.childSerializers[7]!!.value as SerializationStrategy<List<String>>, value.adminKeys)
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.adminNames != emptyList<Any>()) {
            output.encodeSerializableElement(desc, 8, CountryAddressMeta.childSerializers[8]!!.value as SerializationStrategy<List<String>>, value.adminNames)
        }
        // For the nullable name lists the default is null, so any present list is written, even an
        // empty one.
        if (output.shouldEncodeElementDefault(desc, 9) || value.adminNamesEn != null) {
            output.encodeNullableSerializableElement(desc, 9, CountryAddressMeta.childSerializers[9]!!.value as SerializationStrategy<List<String>>, value.adminNamesEn)
        }
        if (output.shouldEncodeElementDefault(desc, 10) || value.adminNamesHans != null) {
            output.encodeNullableSerializableElement(desc, 10, CountryAddressMeta.childSerializers[10]!!.value as SerializationStrategy<List<String>>, value.adminNamesHans)
        }
        if (output.shouldEncodeElementDefault(desc, 11) || value.adminNamesHant != null) {
            output.encodeNullableSerializableElement(desc, 11, CountryAddressMeta.childSerializers[11]!!.value as SerializationStrategy<List<String>>, value.adminNamesHant)
        }
        // The four type strings use the plain String serializer directly, which is why their
        // companion slots are null.
        if (output.shouldEncodeElementDefault(desc, 12) || value.adminType != null) {
            output.encodeNullableSerializableElement(desc, 12, String.serializer(), value.adminType)
        }
        if (output.shouldEncodeElementDefault(desc, 13) || value.cityType != null) {
            output.encodeNullableSerializableElement(desc, 13, String.serializer(), value.cityType)
        }
        if (output.shouldEncodeElementDefault(desc, 14) || value.districtType != null) {
            output.encodeNullableSerializableElement(desc, 14, String.serializer(), value.districtType)
        }
        if (output.shouldEncodeElementDefault(desc, 15) || value.postalType != null) {
            output.encodeNullableSerializableElement(desc, 15, String.serializer(), value.postalType)
        }
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): CountryAddressMeta {
        // Bits 1, 2, 4, 8 and 0x10 mark code, require and the three required flags; the booleans
        // start as false, so this mask is the only record of whether a flag was actually read.
        var seen = 0
        var code: String? = null
        var require: String? = null
        var hasAdminInFmt = false
        var hasCityInFmt = false
        var hasPostalInFmt = false
        var hasDistrictInFmt = false
        var nodes: List<AddressNode>? = null
        var adminKeys: List<String>? = null
        var adminNames: List<String>? = null
        var adminNamesEn: List<String>? = null
        var adminNamesHans: List<String>? = null
        var adminNamesHant: List<String>? = null
        var adminType: String? = null
        var cityType: String? = null
        var districtType: String? = null
        var postalType: String? = null
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var done = false
        while (!done) {
            // -1 ends the loop after the last element; any other index outside 0 to 15 throws
            // UnknownFieldException.
            val index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> done = true
                0 -> { code = input.decodeStringElement(desc, 0); seen = seen or 1 }
                1 -> { require = input.decodeStringElement(desc, 1); seen = seen or 2 }
                2 -> { hasAdminInFmt = input.decodeBooleanElement(desc, 2); seen = seen or 4 }
                3 -> { hasCityInFmt = input.decodeBooleanElement(desc, 3); seen = seen or 8 }
                4 -> { hasPostalInFmt = input.decodeBooleanElement(desc, 4); seen = seen or 0x10 }
                // No bit is set because this flag is optional; when it is absent it keeps its
                // false start value, which matches the constructor default.
                5 -> hasDistrictInFmt = input.decodeBooleanElement(desc, 5)
                // Passing the list read so far as previousValue lets the list serializer merge a
                // repeated element into it instead of discarding the earlier items.
                6 -> nodes = input.decodeSerializableElement(desc, 6, CountryAddressMeta.childSerializers[6]!!.value as DeserializationStrategy<List<AddressNode>>, nodes)
                7 -> adminKeys = input.decodeSerializableElement(desc, 7, CountryAddressMeta.childSerializers[7]!!.value as DeserializationStrategy<List<String>>, adminKeys)
                8 -> adminNames = input.decodeSerializableElement(desc, 8, CountryAddressMeta.childSerializers[8]!!.value as DeserializationStrategy<List<String>>, adminNames)
                // An explicit null in the input decodes to null here and stays null in the result,
                // unlike the non-null lists above.
                9 -> adminNamesEn = input.decodeNullableSerializableElement(desc, 9, CountryAddressMeta.childSerializers[9]!!.value as DeserializationStrategy<List<String>>, adminNamesEn)
                10 -> adminNamesHans = input.decodeNullableSerializableElement(desc, 10, CountryAddressMeta.childSerializers[10]!!.value as DeserializationStrategy<List<String>>, adminNamesHans)
                11 -> adminNamesHant = input.decodeNullableSerializableElement(desc, 11, CountryAddressMeta.childSerializers[11]!!.value as DeserializationStrategy<List<String>>, adminNamesHant)
                12 -> adminType = input.decodeNullableSerializableElement(desc, 12, String.serializer(), adminType)
                13 -> cityType = input.decodeNullableSerializableElement(desc, 13, String.serializer(), cityType)
                14 -> districtType = input.decodeNullableSerializableElement(desc, 14, String.serializer(), districtType)
                15 -> postalType = input.decodeNullableSerializableElement(desc, 15, String.serializer(), postalType)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // the first five elements are required
        if ((seen and 0x1f) != 0x1f) {
            // Example: input lacking hasPostalInFmt leaves seen at 0x0f, and 0x0f and 0x1f is 0x0f
            // rather than 0x1f, so the exception reports that element; past this check code!! and
            // require!! cannot fail.
            throwMissingFieldException(seen, 0x1f, desc)
        }
        // Absent non-null lists become empty, which mirrors what serialize omits, while absent
        // nullable lists and type strings stay null, so a value round-trips to an equal object.
        return CountryAddressMeta(
            code = code!!,
            require = require!!,
            hasAdminInFmt = hasAdminInFmt,
            hasCityInFmt = hasCityInFmt,
            hasPostalInFmt = hasPostalInFmt,
            hasDistrictInFmt = hasDistrictInFmt,
            nodes = nodes ?: emptyList(),
            adminKeys = adminKeys ?: emptyList(),
            adminNames = adminNames ?: emptyList(),
            adminNamesEn = adminNamesEn,
            adminNamesHans = adminNamesHans,
            adminNamesHant = adminNamesHant,
            adminType = adminType,
            cityType = cityType,
            districtType = districtType,
            postalType = postalType,
        )
    }
}
