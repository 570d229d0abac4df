/*
 * Encodes and decodes AddressNode by hand with kotlinx.serialization. The descriptor fixes seven
 * elements by index. serialize writes them in that order and skips optional ones that still hold
 * their defaults. deserialize accepts indices in any order and rebuilds the skipped defaults. key
 * and label must always appear; when absent, localLabel becomes label and children an empty list.
 * The children element reuses the lazy list serializer in AddressNode's companion, which calls
 * back into this object for every nested node.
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
object AddressNodeSerializer : GeneratedSerializer<AddressNode> {
    /**
     * Element indices here must match childSerializers(), serialize and the when branches in
     * deserialize; the boolean marks an element optional, so only key and label are required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bribenex.data.card.addressmeta.AddressNode", this, 7).apply {
            addElement("key", false)
            addElement("label", false)
            addElement("localLabel", true)
            addElement("isoId", true)
            addElement("nameHans", true)
            addElement("nameHant", true)
            addElement("children", true)
        }

    /**
     * Gives one serializer per element index, in descriptor order; entry 6 is the same cached list
     * serializer that serialize and deserialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        AddressNode.childSerializers[6]!!.value,
    )

    override fun serialize(encoder: Encoder, value: AddressNode) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.key)
        output.encodeStringElement(desc, 1, value.label)
        // Written only when the format asks for defaults or the value differs from label. For
        // example, label "Paris" with localLabel "Paris" is omitted, and deserialize restores it
        // from label.
        if (output.shouldEncodeElementDefault(desc, 2) || value.localLabel != value.label) {
            output.encodeStringElement(desc, 2, value.localLabel)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.isoId != null) {
            output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.isoId)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.nameHans != null) {
            output.encodeNullableSerializableElement(desc, 4, String.serializer(), value.nameHans)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.nameHant != null) {
            output.encodeNullableSerializableElement(desc, 5, String.serializer(), value.nameHant)
        }
        // An empty children list is left out unless defaults are requested; decoding turns its
        // absence back into an empty list.
        if (output.shouldEncodeElementDefault(desc, 6) || value.children != emptyList<AddressNode>()) {
            output.encodeSerializableElement(desc, 6, AddressNode.childSerializers[6]!!.value as SerializationStrategy<List<AddressNode>>, value.children)
        }
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): AddressNode {
        // Bit 0 records key and bit 1 records label; optional elements set no bit because their
        // absence is legal.
        var seen = 0
        var key: String? = null
        var label: String? = null
        var localLabel: String? = null
        var isoId: String? = null
        var nameHans: String? = null
        var nameHant: String? = null
        var children: List<AddressNode>? = null
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var done = false
        while (!done) {
            // Elements may arrive in any order; -1 ends the structure, and any other index outside
            // 0 to 6 raises UnknownFieldException.
            val index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> done = true
                0 -> { key = input.decodeStringElement(desc, 0); seen = seen or 1 }
                1 -> { label = input.decodeStringElement(desc, 1); seen = seen or 2 }
                2 -> localLabel = input.decodeStringElement(desc, 2)
                3 -> isoId = input.decodeNullableSerializableElement(desc, 3, String.serializer(), isoId)
                4 -> nameHans = input.decodeNullableSerializableElement(desc, 4, String.serializer(), nameHans)
                5 -> nameHant = input.decodeNullableSerializableElement(desc, 5, String.serializer(), nameHant)
                // Passing the list read so far as previousValue lets a repeated children element
                // be merged into it by the list serializer instead of replacing it.
                6 -> children = input.decodeSerializableElement(desc, 6, AddressNode.childSerializers[6]!!.value as DeserializationStrategy<List<AddressNode>>, children)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // key and label are required
        if ((seen and 3) != 3) {
            // Example: input with only key leaves seen at 1, and 1 and 3 gives 1, so the exception
            // reports label as missing; past this check the !! below cannot fail.
            throwMissingFieldException(seen, 3, desc)
        }
        // A missing localLabel takes the decoded label, which mirrors the omission rule in
        // serialize.
        return AddressNode(
            key = key!!,
            label = label!!,
            localLabel = localLabel ?: label,
            isoId = isoId,
            nameHans = nameHans,
            nameHant = nameHant,
            children = children ?: emptyList(),
        )
    }
}
