/*
 * Holds one node of a recursive address tree, whose children are nodes of the same type, and hands
 * its encoding and decoding to AddressNodeSerializer; localLabel falls back to label when it is
 * not given.
 */
package app.address.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = AddressNodeSerializer::class)
data class AddressNode(
    val key: String,
    val label: String,
    val localLabel: String = label,
    val isoId: String? = null,
    val nameHans: String? = null,
    val nameHant: String? = null,
    val children: List<AddressNode> = emptyList(),
) {
    /**
     * Slot 6 is the children element; creating it lazily defers the list serializer that refers
     * back to AddressNodeSerializer until its first use.
     */
    companion object {
        // Lazily created serializers of the list-typed properties, indexed by element
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(AddressNodeSerializer) },
        )
    }
}
