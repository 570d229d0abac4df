/*
 * Converts CardInfoDto to and from a kotlinx.serialization format as a flat structure of 27
 * elements, indexed 0 to 26 in constructor order. The descriptor names each element and marks it
 * optional or required. deserialize, serialize and childSerializers all refer to elements by those
 * same indices, so adding, removing or reordering a field means changing all four places together.
 * Nine elements are required: cardId, holderId, userId, cardProductId, cardType, status,
 * channelCode, createdAt and updatedAt. The other eighteen are nullable and fall back to null when
 * absent. Every value is a String, Int or Long, so no nested serializers are involved.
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CardInfoDtoSerializer: GeneratedSerializer<CardInfoDto> {
    /**
     * Reads elements into one local per index and records each seen index in bitMask0. Only after
     * the structure is closed does it check the required bits and build the DTO.
     */
    override fun deserialize(decoder: Decoder): CardInfoDto {
        // Bit i stands for element i, that is 1 shl i. With 27 elements the highest bit used is
        // 0x04000000 for updatedAt, so one Int mask holds them all, but a 33rd element would not
        // fit. Example: cardType is index 10, so its bit is 1 shl 10 = 0x00000400.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: String? = null
        var local8: String? = null
        var local9: String? = null
        // Primitive locals start at 0 or 0L only so that they are initialised. Their value is used
        // only when the matching bit shows the element was read; otherwise construction throws
        // first.
        var local10: Int = 0
        var local11: String? = null
        var local12: String? = null
        var local13: String? = null
        var local14: String? = null
        var local15: String? = null
        var local16: String? = null
        var local17: String? = null
        var local18: String? = null
        var local19: String? = null
        var local20: String? = null
        var local21: Int = 0
        var local22: String? = null
        // activatedAt is the only nullable Long. It stays null when it is absent or is explicitly
        // null.
        var local23: Long? = null
        var local24: String? = null
        var local25: Long = 0L
        var local26: Long = 0L
        // beginStructure must come before any element is read, and endStructure must follow the
        // loop; both use the same descriptor.
        val composite = decoder.beginStructure(descriptor)
        // Any reported index other than 0..26 throws UnknownFieldException.
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Required String elements use decodeStringElement, which returns a non-null
                    // String. Once their bits are set, the constructor can therefore apply !! to
                    // local0 through local3 and to local22.
                    local0 = composite.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    local1 = composite.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    local2 = composite.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    local3 = composite.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x00000008
                }
                4 -> {
                    // Optional elements go through decodeNullableSerializableElement, with the
                    // current local passed as the previous value. An explicit null in the input
                    // sets the bit and stores null, which gives the same result as leaving the
                    // field out.
                    local4 = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, local4)
                    bitMask0 = bitMask0 or 0x00000010
                }
                5 -> {
                    local5 = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, local5)
                    bitMask0 = bitMask0 or 0x00000020
                }
                6 -> {
                    local6 = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, local6)
                    bitMask0 = bitMask0 or 0x00000040
                }
                7 -> {
                    local7 = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, local7)
                    bitMask0 = bitMask0 or 0x00000080
                }
                8 -> {
                    local8 = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, local8)
                    bitMask0 = bitMask0 or 0x00000100
                }
                9 -> {
                    local9 = composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer, local9)
                    bitMask0 = bitMask0 or 0x00000200
                }
                10 -> {
                    // cardType is a required Int. If it is missing, MissingFieldException is
                    // thrown after the loop rather than the 0 start value being kept.
                    local10 = composite.decodeIntElement(descriptor, 10)
                    bitMask0 = bitMask0 or 0x00000400
                }
                11 -> {
                    local11 = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, local11)
                    bitMask0 = bitMask0 or 0x00000800
                }
                12 -> {
                    local12 = composite.decodeNullableSerializableElement(descriptor, 12, StringSerializer, local12)
                    bitMask0 = bitMask0 or 0x00001000
                }
                13 -> {
                    local13 = composite.decodeNullableSerializableElement(descriptor, 13, StringSerializer, local13)
                    bitMask0 = bitMask0 or 0x00002000
                }
                14 -> {
                    local14 = composite.decodeNullableSerializableElement(descriptor, 14, StringSerializer, local14)
                    bitMask0 = bitMask0 or 0x00004000
                }
                15 -> {
                    local15 = composite.decodeNullableSerializableElement(descriptor, 15, StringSerializer, local15)
                    bitMask0 = bitMask0 or 0x00008000
                }
                16 -> {
                    local16 = composite.decodeNullableSerializableElement(descriptor, 16, StringSerializer, local16)
                    bitMask0 = bitMask0 or 0x00010000
                }
                17 -> {
                    local17 = composite.decodeNullableSerializableElement(descriptor, 17, StringSerializer, local17)
                    bitMask0 = bitMask0 or 0x00020000
                }
                18 -> {
                    local18 = composite.decodeNullableSerializableElement(descriptor, 18, StringSerializer, local18)
                    bitMask0 = bitMask0 or 0x00040000
                }
                19 -> {
                    local19 = composite.decodeNullableSerializableElement(descriptor, 19, StringSerializer, local19)
                    bitMask0 = bitMask0 or 0x00080000
                }
                20 -> {
                    local20 = composite.decodeNullableSerializableElement(descriptor, 20, StringSerializer, local20)
                    bitMask0 = bitMask0 or 0x00100000
                }
                21 -> {
                    // status, index 21, is the second required Int and sets bit 0x00200000.
                    local21 = composite.decodeIntElement(descriptor, 21)
                    bitMask0 = bitMask0 or 0x00200000
                }
                22 -> {
                    // channelCode is the only required String after index 3, so it is decoded
                    // without a nullable wrapper.
                    local22 = composite.decodeStringElement(descriptor, 22)
                    bitMask0 = bitMask0 or 0x00400000
                }
                23 -> {
                    local23 = composite.decodeNullableSerializableElement(descriptor, 23, LongSerializer, local23)
                    bitMask0 = bitMask0 or 0x00800000
                }
                24 -> {
                    local24 = composite.decodeNullableSerializableElement(descriptor, 24, StringSerializer, local24)
                    bitMask0 = bitMask0 or 0x01000000
                }
                25 -> {
                    // createdAt and updatedAt, indices 25 and 26, are required Longs read with
                    // decodeLongElement.
                    local25 = composite.decodeLongElement(descriptor, 25)
                    bitMask0 = bitMask0 or 0x02000000
                }
                26 -> {
                    local26 = composite.decodeLongElement(descriptor, 26)
                    bitMask0 = bitMask0 or 0x04000000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before any MissingFieldException can be thrown, so all input for
        // this object has been consumed by the time a required field turns out to be missing.
        composite.endStructure(descriptor)

        // Each argument tests its own bit. Example: input with every required field but no remark
        // leaves bit 0x01000000 clear, so remark is null. Input lacking status leaves 0x00200000
        // clear and throws MissingFieldException naming status and the serial name.
        return CardInfoDto(
            cardId = if ((bitMask0 and 0x00000001) == 0) throw MissingFieldException("cardId", "com.bribenex.data.card.dto.CardInfoDto") else local0!!,
            holderId = if ((bitMask0 and 0x00000002) == 0) throw MissingFieldException("holderId", "com.bribenex.data.card.dto.CardInfoDto") else local1!!,
            userId = if ((bitMask0 and 0x00000004) == 0) throw MissingFieldException("userId", "com.bribenex.data.card.dto.CardInfoDto") else local2!!,
            cardProductId = if ((bitMask0 and 0x00000008) == 0) throw MissingFieldException("cardProductId", "com.bribenex.data.card.dto.CardInfoDto") else local3!!,
            lastName = if ((bitMask0 and 0x00000010) == 0) local4 else local4,
            firstName = if ((bitMask0 and 0x00000020) == 0) local5 else local5,
            singleLimit = if ((bitMask0 and 0x00000040) == 0) local6 else local6,
            dailyLimit = if ((bitMask0 and 0x00000080) == 0) local7 else local7,
            monthlyLimit = if ((bitMask0 and 0x00000100) == 0) local8 else local8,
            yearlyLimit = if ((bitMask0 and 0x00000200) == 0) local9 else local9,
            cardType = if ((bitMask0 and 0x00000400) == 0) throw MissingFieldException("cardType", "com.bribenex.data.card.dto.CardInfoDto") else local10,
            cardLevel = if ((bitMask0 and 0x00000800) == 0) local11 else local11,
            cardCurrency = if ((bitMask0 and 0x00001000) == 0) local12 else local12,
            settleCurrency = if ((bitMask0 and 0x00002000) == 0) local13 else local13,
            issueFee = if ((bitMask0 and 0x00004000) == 0) local14 else local14,
            monthlyFee = if ((bitMask0 and 0x00008000) == 0) local15 else local15,
            yearlyFee = if ((bitMask0 and 0x00010000) == 0) local16 else local16,
            transactionFeeRate = if ((bitMask0 and 0x00020000) == 0) local17 else local17,
            cardNoMask = if ((bitMask0 and 0x00040000) == 0) local18 else local18,
            expiryMonth = if ((bitMask0 and 0x00080000) == 0) local19 else local19,
            expiryYear = if ((bitMask0 and 0x00100000) == 0) local20 else local20,
            status = if ((bitMask0 and 0x00200000) == 0) throw MissingFieldException("status", "com.bribenex.data.card.dto.CardInfoDto") else local21,
            channelCode = if ((bitMask0 and 0x00400000) == 0) throw MissingFieldException("channelCode", "com.bribenex.data.card.dto.CardInfoDto") else local22!!,
            activatedAt = if ((bitMask0 and 0x00800000) == 0) local23 else local23,
            remark = if ((bitMask0 and 0x01000000) == 0) local24 else local24,
            createdAt = if ((bitMask0 and 0x02000000) == 0) throw MissingFieldException("createdAt", "com.bribenex.data.card.dto.CardInfoDto") else local25,
            updatedAt = if ((bitMask0 and 0x04000000) == 0) throw MissingFieldException("updatedAt", "com.bribenex.data.card.dto.CardInfoDto") else local26
        )
    }

    /**
     * The serial name given here appears in MissingFieldException messages. The descriptor is
     * sized for 27 elements, the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bribenex.data.card.dto.CardInfoDto", this, 27).apply {
            // Elements are added in index order, so the position of each call is the index used by
            // the decoder, the bit mask and serialize.
            addElement("cardId", false)
            addElement("holderId", false)
            addElement("userId", false)
            addElement("cardProductId", false)
            // A second argument of true marks an element optional, meaning it may be missing from
            // the input. All eighteen optional elements are decoded into nullable locals that
            // start as null.
            addElement("lastName", true)
            addElement("firstName", true)
            addElement("singleLimit", true)
            addElement("dailyLimit", true)
            addElement("monthlyLimit", true)
            addElement("yearlyLimit", true)
            // cardType is required, unlike the optional strings around it, and is read as an Int.
            addElement("cardType", false)
            addElement("cardLevel", true)
            addElement("cardCurrency", true)
            addElement("settleCurrency", true)
            addElement("issueFee", true)
            addElement("monthlyFee", true)
            addElement("yearlyFee", true)
            addElement("transactionFeeRate", true)
            addElement("cardNoMask", true)
            addElement("expiryMonth", true)
            addElement("expiryYear", true)
            // status and channelCode, at indices 21 and 22, are required.
            addElement("status", false)
            addElement("channelCode", false)
            // activatedAt and remark are optional, while createdAt and updatedAt after them are
            // required again.
            addElement("activatedAt", true)
            addElement("remark", true)
            addElement("createdAt", false)
            addElement("updatedAt", false)
        }
    /**
     * There is one serializer per element, in index order. Nullable wrappers sit exactly at the
     * optional elements, and plain String, Int and Long serializers at the required ones. Example:
     * position 23 is LongSerializer.nullable for activatedAt, while positions 25 and 26 are plain
     * LongSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer, StringSerializer, StringSerializer, StringSerializer,
            StringSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable, StringSerializer.nullable,
            IntSerializer, StringSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable, StringSerializer.nullable,
            IntSerializer, StringSerializer, LongSerializer.nullable,
            StringSerializer.nullable, LongSerializer, LongSerializer
        )
    }
    /**
     * Writes elements in index order. Required elements are always written. Each optional element
     * is written when its value is non-null, or when shouldEncodeElementDefault says the format
     * encodes default values, in which case a null is written too.
     */
    override fun serialize(encoder: Encoder, value: CardInfoDto) {
        encoder.beginStructure(descriptor).let { composite ->
            composite.encodeStringElement(descriptor, 0, value.cardId)
            composite.encodeStringElement(descriptor, 1, value.holderId)
            composite.encodeStringElement(descriptor, 2, value.userId)
            composite.encodeStringElement(descriptor, 3, value.cardProductId)
            // Example: with lastName = null and a format that does not encode defaults, index 4 is
            // skipped entirely. Decoding that output later yields null again through the cleared
            // bit.
            if (composite.shouldEncodeElementDefault(descriptor, 4) || value.lastName != null) {
                composite.encodeNullableSerializableElement(descriptor, 4,
                    StringSerializer, value.lastName)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 5) || value.firstName != null) {
                composite.encodeNullableSerializableElement(descriptor, 5,
                    StringSerializer, value.firstName)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 6) || value.singleLimit != null) {
                composite.encodeNullableSerializableElement(descriptor, 6,
                    StringSerializer, value.singleLimit)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 7) || value.dailyLimit != null) {
                composite.encodeNullableSerializableElement(descriptor, 7,
                    StringSerializer, value.dailyLimit)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 8) || value.monthlyLimit != null) {
                composite.encodeNullableSerializableElement(descriptor, 8,
                    StringSerializer, value.monthlyLimit)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 9) || value.yearlyLimit != null) {
                composite.encodeNullableSerializableElement(descriptor, 9,
                    StringSerializer, value.yearlyLimit)
            }
            // cardType sits between the optional groups and is always written.
            composite.encodeIntElement(descriptor, 10, value.cardType)
            if (composite.shouldEncodeElementDefault(descriptor, 11) || value.cardLevel != null) {
                composite.encodeNullableSerializableElement(descriptor, 11,
                    StringSerializer, value.cardLevel)
            }
            // The same rule applies through index 20: a non-null value is always written, and a
            // null one only when defaults are encoded.
            if (composite.shouldEncodeElementDefault(descriptor, 12) || value.cardCurrency != null
            ) {
                composite.encodeNullableSerializableElement(descriptor, 12,
                    StringSerializer, value.cardCurrency)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 13) || value.settleCurrency != null
            ) {
                composite.encodeNullableSerializableElement(descriptor, 13,
                    StringSerializer, value.settleCurrency)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 14) || value.issueFee != null) {
                composite.encodeNullableSerializableElement(descriptor, 14,
                    StringSerializer, value.issueFee)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 15) || value.monthlyFee != null) {
                composite.encodeNullableSerializableElement(descriptor, 15,
                    StringSerializer, value.monthlyFee)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 16) || value.yearlyFee != null) {
                composite.encodeNullableSerializableElement(descriptor, 16,
                    StringSerializer, value.yearlyFee)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 17) ||
                value.transactionFeeRate != null
            ) {
                composite.encodeNullableSerializableElement(descriptor, 17,
                    StringSerializer, value.transactionFeeRate)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 18) || value.cardNoMask != null) {
                composite.encodeNullableSerializableElement(descriptor, 18,
                    StringSerializer, value.cardNoMask)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 19) || value.expiryMonth != null
            ) {
                composite.encodeNullableSerializableElement(descriptor, 19,
                    StringSerializer, value.expiryMonth)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 20) || value.expiryYear != null) {
                composite.encodeNullableSerializableElement(descriptor, 20,
                    StringSerializer, value.expiryYear)
            }
            // status, channelCode, createdAt and updatedAt are written without a check, because
            // decoding requires them.
            composite.encodeIntElement(descriptor, 21, value.status)
            composite.encodeStringElement(descriptor, 22, value.channelCode)
            // activatedAt is written with LongSerializer, matching the nullable Long read at index
            // 23.
            if (composite.shouldEncodeElementDefault(descriptor, 23) || value.activatedAt != null
                ) {
                composite.encodeNullableSerializableElement(descriptor, 23,
                    LongSerializer, value.activatedAt)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 24) || value.remark != null) {
                composite.encodeNullableSerializableElement(descriptor, 24,
                    StringSerializer, value.remark)
            }
            composite.encodeLongElement(descriptor, 25, value.createdAt)
            composite.encodeLongElement(descriptor, 26, value.updatedAt)
            // Closing the structure ends this object's elements; no element of it may be encoded
            // after this call.
            composite.endStructure(descriptor)
        }
    }
}
