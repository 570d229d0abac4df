/*
 * Converts CardHolderOverviewDto to and from a kotlinx.serialization format as a structure of
 * three elements: holder (index 0), cardCount (index 1) and currentApply (index 2). The descriptor
 * fixes each element's name, its index and whether it is optional. deserialize, serialize and
 * childSerializers all address elements by those same indices, so they must change together. The
 * nested holder and currentApply values are handed to HolderInfoDtoSerializer and
 * CurrentApplyInfoDtoSerializer.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package card.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CardHolderOverviewDtoSerializer: GeneratedSerializer<CardHolderOverviewDto> {
    override fun deserialize(decoder: Decoder): CardHolderOverviewDto {
        // Bit i is set once element i has been read, and only bit 0x2 for cardCount can make
        // construction throw. Example: input holding only cardCount = 3 ends with bitMask0 = 0x2,
        // so holder and currentApply stay null and cardCount is 3.
        var bitMask0 = 0
        var local0: HolderInfoDto? = null
        var local1: Int = 0
        var local2: CurrentApplyInfoDto? = null
        // Elements are read in whatever order the decoder reports them. An index read twice is
        // decoded again, and the last value assigned wins. Any reported index outside 0..2 throws
        // UnknownFieldException.
        val composite = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    local0 = composite.decodeNullableSerializableElement(descriptor, 0, HolderInfoDtoSerializer, local0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    local1 = composite.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    local2 = composite.decodeNullableSerializableElement(descriptor, 2, CurrentApplyInfoDtoSerializer, local2)
                    bitMask0 = bitMask0 or 0x00000004
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the object is built, so a missing cardCount throws only
        // after this object's input has been consumed.
        composite.endStructure(descriptor)

        return CardHolderOverviewDto(
            holder = if ((bitMask0 and 0x00000001) == 0) local0 else local0,
            cardCount = if ((bitMask0 and 0x00000002) == 0) throw MissingFieldException("cardCount", "com.bribenex.data.card.dto.CardHolderOverviewDto") else local1,
            currentApply = if ((bitMask0 and 0x00000004) == 0) local2 else local2
        )
    }

    /**
     * The second addElement argument marks an element optional. Only cardCount is false, which
     * matches the single MissingFieldException in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bribenex.data.card.dto.CardHolderOverviewDto", this, 3).apply {
            addElement("holder", true)
            addElement("cardCount", false)
            addElement("currentApply", true)
        }
    /**
     * Entries follow index order: nullable wrappers for the two optional nested objects, and
     * IntSerializer for cardCount.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            HolderInfoDtoSerializer.nullable,
            IntSerializer, CurrentApplyInfoDtoSerializer.nullable
        )
    }
    /**
     * A null holder or currentApply is left out unless the format asks, through
     * shouldEncodeElementDefault, for default values to be encoded. cardCount is always written.
     */
    override fun serialize(encoder: Encoder, value: CardHolderOverviewDto) {
        encoder.beginStructure(descriptor).let { composite ->
            if (composite.shouldEncodeElementDefault(descriptor, 0) ||
                value.holder != null
            ) {
                composite.encodeNullableSerializableElement(descriptor,
                    0,
                    HolderInfoDtoSerializer,
                    value.holder)
            }
            composite.encodeIntElement(descriptor,
                1,
                value.cardCount)
            if (composite.shouldEncodeElementDefault(descriptor, 2) ||
                value.currentApply != null
            ) {
                composite.encodeNullableSerializableElement(descriptor,
                    2,
                    CurrentApplyInfoDtoSerializer,
                    value.currentApply)
            }
            composite.endStructure(descriptor)
        }
    }
}
