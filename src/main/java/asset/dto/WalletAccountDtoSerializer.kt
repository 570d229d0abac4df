/*
 * Converts WalletAccountDto to and from any kotlinx.serialization format, element by element,
 * against a seven-element class descriptor. The descriptor, childSerializers, deserialize and
 * serialize all share one index order: accountId 0, accountType 1, status 2, currencyAccounts 3,
 * then the three USDT totals at 4 to 6. The list serializer at index 3 comes from the lazy entry
 * in WalletAccountDto's companion, so that entry must stay non-null. Decoding records which
 * indices arrived in a bit mask and rejects input that lacks any required field.
 */
package asset.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object WalletAccountDtoSerializer : GeneratedSerializer<WalletAccountDto> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bribenex.data.asset.dto.WalletAccountDto") {
        element<String>("accountId", isOptional = false)
        element<Int>("accountType", isOptional = false)
        element<Int>("status", isOptional = false)
        // Building the descriptor forces the lazy list serializer at index 3. The element is
        // marked optional because the constructor defaults it to an empty list.
        element("currencyAccounts", WalletAccountDto.childSerializers[3]!!.value.descriptor, isOptional = true)
        element<String>("totalAssetUsdt", isOptional = false)
        element<String>("totalAvailableUsdt", isOptional = false)
        element<String>("totalFrozenUsdt", isOptional = false)
    }

    /**
     * Returns one serializer per element, in descriptor order. Index 3 reuses the single lazily
     * built list serializer instead of creating a new one.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = WalletAccountDto.childSerializers
        return arrayOf(
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            childSerializers[3]!!.value,
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them until it signals the end. It then
     * checks that every required bit is set and builds the object from the collected values.
     */
    override fun deserialize(decoder: Decoder): WalletAccountDto {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val childSerializers = WalletAccountDto.childSerializers
        // Bit n is set once element n has been read
        var bitMask1 = 0
        var accountType = 0
        // Stays true until decodeElementIndex returns -1, which ends the loop.
        var beyond = true
        var stringBackport: String? = null
        var status = 0
        var list: List<*>? = null
        var stringBackport2: String? = null
        var stringBackport3: String? = null
        var stringBackport4: String? = null
        while (beyond) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> beyond = false
                0 -> {
                    stringBackport = beginStructure.decodeStringElement(descriptor, 0)
                    bitMask1 = bitMask1 or 1
                }

                1 -> {
                    accountType = beginStructure.decodeIntElement(descriptor, 1)
                    bitMask1 = bitMask1 or 2
                }

                2 -> {
                    status = beginStructure.decodeIntElement(descriptor, 2)
                    bitMask1 = bitMask1 or 4
                }

                3 -> {
                    // Any list already read is passed back as the previous value, so a repeated
                    // currencyAccounts element goes through the serializer again with that earlier
                    // result.
                    list = beginStructure.decodeSerializableElement(
                        descriptor,
                        3,
                        childSerializers[3]!!.value,
                        list
                    ) as List<*>?
                    bitMask1 = bitMask1 or 8
                }

                4 -> {
                    stringBackport2 = beginStructure.decodeStringElement(descriptor, 4)
                    bitMask1 = bitMask1 or 16
                }

                5 -> {
                    stringBackport3 = beginStructure.decodeStringElement(descriptor, 5)
                    bitMask1 = bitMask1 or 32
                }

                6 -> {
                    stringBackport4 = beginStructure.decodeStringElement(descriptor, 6)
                    bitMask1 = bitMask1 or 64
                }

                else -> throw SerializationException("Unknown element index $decodeElementIndex")
            }
        }
        // The structure is closed before validation, so a missing field is reported only after all
        // input for this object has been consumed.
        beginStructure.endStructure(descriptor)
        // 119 covers every element except the optional currencyAccounts
        if (119 != (bitMask1 and 119)) {
            // For example, if only totalFrozenUsdt is absent, bitMask1 is 1+2+4+16+32 = 55, and 55
            // and 119 is 55, not 119. Of bits 0 to 6, only bit 6 is in 119 but not in 55, so the
            // exception names ["totalFrozenUsdt"].
            throw MissingFieldException((0 until 7).filter { 119 and (1 shl it) and bitMask1.inv() != 0 }.map(descriptor::getElementName), descriptor.serialName)
        }
        // A missing currencyAccounts leaves list null, which becomes an empty list to match the
        // constructor default. The other non-null assertions cannot fail once the mask check has
        // passed.
        @Suppress("UNCHECKED_CAST")
        return WalletAccountDto(
            stringBackport!!,
            accountType,
            status,
            list as List<CurrencyAccountDto>? ?: emptyList(),
            stringBackport2!!,
            stringBackport3!!,
            stringBackport4!!
        )
    }

    /**
     * Writes all seven elements in index order, skipping only currencyAccounts when the rule below
     * allows it.
     */
    override fun serialize(encoder: Encoder, value: WalletAccountDto) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.accountId)
        beginStructure.encodeIntElement(descriptor, 1, value.accountType)
        beginStructure.encodeIntElement(descriptor, 2, value.status)
        // An empty list equals the default, so it is written only if the format asks for defaults.
        // Otherwise it is omitted, and deserialize restores it as an empty list.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) ||
            value.currencyAccounts != emptyList<CurrencyAccountDto>()
        ) {
            @Suppress("UNCHECKED_CAST")
            beginStructure.encodeSerializableElement(
                descriptor,
                3,
                WalletAccountDto.childSerializers[3]!!.value as KSerializer<List<CurrencyAccountDto>>,
                value.currencyAccounts
            )
        }
        beginStructure.encodeStringElement(descriptor, 4, value.totalAssetUsdt)
        beginStructure.encodeStringElement(descriptor, 5, value.totalAvailableUsdt)
        beginStructure.encodeStringElement(descriptor, 6, value.totalFrozenUsdt)
        beginStructure.endStructure(descriptor)
    }
}
