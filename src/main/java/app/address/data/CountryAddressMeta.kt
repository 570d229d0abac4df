/*
 * Holds address metadata keyed by code. It carries a require string, flags for the parts that
 * appear in the format, a tree of AddressNode entries, admin key and name lists with optional
 * English, Hans and Hant name lists, and optional type strings. CountryAddressMetaSerializer
 * encodes and decodes it.
 */
package app.address.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = CountryAddressMetaSerializer::class)
data class CountryAddressMeta(
    val code: String,
    val require: String,
    val hasAdminInFmt: Boolean,
    val hasCityInFmt: Boolean,
    val hasPostalInFmt: Boolean,
    val hasDistrictInFmt: Boolean = false,
    val nodes: List<AddressNode> = emptyList(),
    val adminKeys: List<String> = emptyList(),
    val adminNames: List<String> = emptyList(),
    val adminNamesEn: List<String>? = null,
    val adminNamesHans: List<String>? = null,
    val adminNamesHant: List<String>? = null,
    val adminType: String? = null,
    val cityType: String? = null,
    val districtType: String? = null,
    val postalType: String? = null,
) {
    /**
     * Slots follow the sixteen element indices; only the list-typed elements 6 to 11 hold a lazily
     * built serializer, and CountryAddressMetaSerializer reads those slots with !!, so they must
     * stay non-null.
     */
    companion object {
        // Lazily created serializers of the list-typed properties, indexed by element
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(AddressNodeSerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null, null, null, null,
        )
    }
}
