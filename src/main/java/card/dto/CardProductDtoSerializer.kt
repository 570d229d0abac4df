/*
 * Converts CardProductDto to and from any kotlinx.serialization format by hand, using one class
 * descriptor whose element order fixes an index for every property. Encoding writes the non-null
 * properties unconditionally and each nullable one only when it is set or the format asks for
 * defaults. Decoding takes elements in whatever order the decoder reports them and records each
 * index as a bit in an Int. It then checks the required bits before building the object. The
 * descriptor, childSerializers, deserialize and serialize all share that index numbering, so
 * adding or reordering a property means changing all four together.
 */
package card.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The opt-ins cover GeneratedSerializer and the other library members used below that are marked
 * internal or experimental.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CardProductDtoSerializer : GeneratedSerializer<CardProductDto> {
    /**
     * Element position sets the index used everywhere else: cardProductId is 0, channelCode 8,
     * status 24, createdAt 26 and updatedAt 27. isOptional is true for exactly the nullable
     * properties that default to null, so formats may leave them out. The serial name given here
     * is the one MissingFieldException reports.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bribenex.data.card.dto.CardProductDto") {
        element<String>("cardProductId", isOptional = false)
        element<String>("productName", isOptional = false)
        element<String?>("cardOrg", isOptional = true)
        element<String?>("bin", isOptional = true)
        element<Int>("cardType", isOptional = false)
        element<String>("settleCurrency", isOptional = false)
        element<String?>("cardCurrency", isOptional = true)
        element<String?>("channelProductId", isOptional = true)
        element<String>("channelCode", isOptional = false)
        element<String?>("issueFee", isOptional = true)
        element<String?>("actualIssueFee", isOptional = true)
        element<String?>("monthlyFee", isOptional = true)
        element<String?>("actualMonthlyFee", isOptional = true)
        element<String?>("yearlyFee", isOptional = true)
        element<String?>("actualYearlyFee", isOptional = true)
        element<String?>("transactionFeeRate", isOptional = true)
        element<String?>("displayFeeRateMin", isOptional = true)
        element<String?>("displayFeeRateMax", isOptional = true)
        element<String?>("displayChannelFixedFee", isOptional = true)
        element<String?>("singleLimit", isOptional = true)
        element<String?>("dailyLimit", isOptional = true)
        element<String?>("monthlyLimit", isOptional = true)
        element<String?>("yearlyLimit", isOptional = true)
        element<String?>("logoUrl", isOptional = true)
        element<Int>("status", isOptional = false)
        element<String?>("remark", isOptional = true)
        element<Long>("createdAt", isOptional = false)
        element<Long?>("updatedAt", isOptional = true)
    }

    /**
     * Position i of the returned array must hold the serializer for descriptor element i. s is for
     * required strings, n for nullable strings, Int for indices 4 and 24, plain Long for 26, and
     * l, a nullable Long, for 27.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        val n = String.serializer().nullable
        val l = Long.serializer().nullable
        return arrayOf(s,s,n,n,Int.serializer(),s,n,n,s,n,n,n,n,n,n,n,n,n,n,n,n,n,n,n,Int.serializer(),n,Long.serializer(),l)
    }

    /**
     * Every property first gets a local holding null or zero, and the loop fills whichever
     * elements the input contains. A bitmask check then decides between throwing and constructing
     * the DTO.
     */
    override fun deserialize(decoder: Decoder): CardProductDto {
        val d = descriptor
        val input = decoder.beginStructure(d)
        var cardProductId: String? = null; var productName: String? = null; var cardOrg: String? = null; var bin: String? = null
        // cardType, status and createdAt start at zero only as placeholders; the required-bit
        // check below ensures none of them reaches the constructor without having been decoded.
        var cardType = 0; var settleCurrency: String? = null; var cardCurrency: String? = null; var channelProductId: String? = null
        var channelCode: String? = null; var issueFee: String? = null; var actualIssueFee: String? = null; var monthlyFee: String? = null
        var actualMonthlyFee: String? = null; var yearlyFee: String? = null; var actualYearlyFee: String? = null; var transactionFeeRate: String? = null
        var displayFeeRateMin: String? = null; var displayFeeRateMax: String? = null; var displayChannelFixedFee: String? = null; var singleLimit: String? = null
        var dailyLimit: String? = null; var monthlyLimit: String? = null; var yearlyLimit: String? = null; var logoUrl: String? = null
        var status = 0; var remark: String? = null; var createdAt: Long = 0; var updatedAt: Long? = null
        // Bit i records that index i was decoded. For example, index 8 sets 1 shl 8 = 0x100 and
        // index 26 sets 0x4000000. A repeated key sets the same bit again, and the later value
        // replaces the earlier one.
        var seen = 0
        var finished = false
        while (!finished) {
            // decodeElementIndex yields indices in input order, not descriptor order, and returns
            // DECODE_DONE once the structure is exhausted. Any index outside 0 to 27 ends decoding
            // with a SerializationException.
            when (val idx = input.decodeElementIndex(d)) {
                CompositeDecoder.DECODE_DONE -> finished = true
                0 -> { cardProductId = input.decodeStringElement(d, 0); seen = seen or 0x1 }
                1 -> { productName = input.decodeStringElement(d, 1); seen = seen or 0x2 }
                // Nullable elements go through decodeNullableSerializableElement, so an explicit
                // null in the input is accepted and stored as null; the current local is passed in
                // as the previous value.
                2 -> { cardOrg = input.decodeNullableSerializableElement(d, 2, String.serializer(), cardOrg); seen = seen or 0x4 }
                3 -> { bin = input.decodeNullableSerializableElement(d, 3, String.serializer(), bin); seen = seen or 0x8 }
                4 -> { cardType = input.decodeIntElement(d, 4); seen = seen or 0x10 }
                5 -> { settleCurrency = input.decodeStringElement(d, 5); seen = seen or 0x20 }
                6 -> { cardCurrency = input.decodeNullableSerializableElement(d, 6, String.serializer(), cardCurrency); seen = seen or 0x40 }
                7 -> { channelProductId = input.decodeNullableSerializableElement(d, 7, String.serializer(), channelProductId); seen = seen or 0x80 }
                8 -> { channelCode = input.decodeStringElement(d, 8); seen = seen or 0x100 }
                9 -> { issueFee = input.decodeNullableSerializableElement(d, 9, String.serializer(), issueFee); seen = seen or 0x200 }
                10 -> { actualIssueFee = input.decodeNullableSerializableElement(d, 10, String.serializer(), actualIssueFee); seen = seen or 0x400 }
                11 -> { monthlyFee = input.decodeNullableSerializableElement(d, 11, String.serializer(), monthlyFee); seen = seen or 0x800 }
                12 -> { actualMonthlyFee = input.decodeNullableSerializableElement(d, 12, String.serializer(), actualMonthlyFee); seen = seen or 0x1000 }
                13 -> { yearlyFee = input.decodeNullableSerializableElement(d, 13, String.serializer(), yearlyFee); seen = seen or 0x2000 }
                14 -> { actualYearlyFee = input.decodeNullableSerializableElement(d, 14, String.serializer(), actualYearlyFee); seen = seen or 0x4000 }
                15 -> { transactionFeeRate = input.decodeNullableSerializableElement(d, 15, String.serializer(), transactionFeeRate); seen = seen or 0x8000 }
                16 -> { displayFeeRateMin = input.decodeNullableSerializableElement(d, 16, String.serializer(), displayFeeRateMin); seen = seen or 0x10000 }
                17 -> { displayFeeRateMax = input.decodeNullableSerializableElement(d, 17, String.serializer(), displayFeeRateMax); seen = seen or 0x20000 }
                18 -> { displayChannelFixedFee = input.decodeNullableSerializableElement(d, 18, String.serializer(), displayChannelFixedFee); seen = seen or 0x40000 }
                19 -> { singleLimit = input.decodeNullableSerializableElement(d, 19, String.serializer(), singleLimit); seen = seen or 0x80000 }
                20 -> { dailyLimit = input.decodeNullableSerializableElement(d, 20, String.serializer(), dailyLimit); seen = seen or 0x100000 }
                21 -> { monthlyLimit = input.decodeNullableSerializableElement(d, 21, String.serializer(), monthlyLimit); seen = seen or 0x200000 }
                22 -> { yearlyLimit = input.decodeNullableSerializableElement(d, 22, String.serializer(), yearlyLimit); seen = seen or 0x400000 }
                23 -> { logoUrl = input.decodeNullableSerializableElement(d, 23, String.serializer(), logoUrl); seen = seen or 0x800000 }
                24 -> { status = input.decodeIntElement(d, 24); seen = seen or 0x1000000 }
                25 -> { remark = input.decodeNullableSerializableElement(d, 25, String.serializer(), remark); seen = seen or 0x2000000 }
                26 -> { createdAt = input.decodeLongElement(d, 26); seen = seen or 0x4000000 }
                // updatedAt is the only nullable element read with the Long serializer; every
                // other nullable element uses the String one.
                27 -> { updatedAt = input.decodeNullableSerializableElement(d, 27, Long.serializer(), updatedAt); seen = seen or 0x8000000 }
                else -> throw SerializationException("Unknown element index $idx")
            }
        }
        // The structure is closed before validation, so a missing-field error is raised only after
        // the whole input has been consumed.
        input.endStructure(d)
        // Required elements: 0, 1, 4, 5, 8, 24 and 26
        val required = 0x5000133
        if ((seen and required) != required) {
            // Walks indices 0 through elementsCount minus 1 and keeps each one whose bit is
            // required but unset. An input lacking both channelCode and status therefore yields
            // the names channelCode then status, in descriptor order.
            val missing = (0 until d.elementsCount)
                .filter { (required and (1 shl it)) != 0 && (seen and (1 shl it)) == 0 }
                .map { d.getElementName(it) }
            // The exception carries the list of missing element names together with the
            // descriptor's serial name.
            throw MissingFieldException(missing, d.serialName)
        }
        // The !! assertions here cannot fail. Each asserted string belongs to a required index
        // whose bit was confirmed above, and decodeStringElement returns a non-null String.
        return CardProductDto(
            cardProductId = cardProductId!!,
            productName = productName!!,
            cardOrg = cardOrg,
        bin = bin,
        cardType = cardType,
        settleCurrency = settleCurrency!!,
        cardCurrency = cardCurrency,
        channelProductId = channelProductId,
        channelCode = channelCode!!,
        issueFee = issueFee,
        actualIssueFee = actualIssueFee,
        monthlyFee = monthlyFee,
        actualMonthlyFee = actualMonthlyFee,
        yearlyFee = yearlyFee,
        actualYearlyFee = actualYearlyFee,
        transactionFeeRate = transactionFeeRate,
        displayFeeRateMin = displayFeeRateMin,
        displayFeeRateMax = displayFeeRateMax,
        displayChannelFixedFee = displayChannelFixedFee,
        singleLimit = singleLimit,
        dailyLimit = dailyLimit,
        monthlyLimit = monthlyLimit,
        yearlyLimit = yearlyLimit,
        logoUrl = logoUrl,
        status = status,
        remark = remark,
        createdAt = createdAt,
        updatedAt = updatedAt
        )
    }

    /**
     * Writes the elements in descriptor order. Required ones are always written. Each nullable one
     * is skipped when null, unless shouldEncodeElementDefault reports that the format wants
     * default values written.
     */
    override fun serialize(encoder: Encoder, value: CardProductDto) {
        val d = descriptor
        val output = encoder.beginStructure(d)
        output.encodeStringElement(d, 0, value.cardProductId)
        output.encodeStringElement(d, 1, value.productName)
        // With Json and encodeDefaults off, a null cardOrg is omitted and decodes back to its
        // default null. When the format asks for defaults, the nullable serializer writes the null
        // explicitly.
        if (output.shouldEncodeElementDefault(d, 2) || value.cardOrg != null) {
            output.encodeNullableSerializableElement(d, 2, String.serializer(), value.cardOrg)
        }
        if (output.shouldEncodeElementDefault(d, 3) || value.bin != null) {
            output.encodeNullableSerializableElement(d, 3, String.serializer(), value.bin)
        }
        // cardType has no default, so it is written unconditionally, even when it is zero.
        output.encodeIntElement(d, 4, value.cardType)
        output.encodeStringElement(d, 5, value.settleCurrency)
        if (output.shouldEncodeElementDefault(d, 6) || value.cardCurrency != null) {
            output.encodeNullableSerializableElement(d, 6, String.serializer(), value.cardCurrency)
        }
        if (output.shouldEncodeElementDefault(d, 7) || value.channelProductId != null) {
            output.encodeNullableSerializableElement(d, 7, String.serializer(), value.channelProductId)
        }
        // channelCode, index 8, is required and is always written, unlike the optional channel
        // product id before it and the fee strings after it.
        output.encodeStringElement(d, 8, value.channelCode)
        if (output.shouldEncodeElementDefault(d, 9) || value.issueFee != null) {
            output.encodeNullableSerializableElement(d, 9, String.serializer(), value.issueFee)
        }
        if (output.shouldEncodeElementDefault(d, 10) || value.actualIssueFee != null) {
            output.encodeNullableSerializableElement(d, 10, String.serializer(), value.actualIssueFee)
        }
        if (output.shouldEncodeElementDefault(d, 11) || value.monthlyFee != null) {
            output.encodeNullableSerializableElement(d, 11, String.serializer(), value.monthlyFee)
        }
        if (output.shouldEncodeElementDefault(d, 12) || value.actualMonthlyFee != null) {
            output.encodeNullableSerializableElement(d, 12, String.serializer(), value.actualMonthlyFee)
        }
        if (output.shouldEncodeElementDefault(d, 13) || value.yearlyFee != null) {
            output.encodeNullableSerializableElement(d, 13, String.serializer(), value.yearlyFee)
        }
        if (output.shouldEncodeElementDefault(d, 14) || value.actualYearlyFee != null) {
            output.encodeNullableSerializableElement(d, 14, String.serializer(), value.actualYearlyFee)
        }
        if (output.shouldEncodeElementDefault(d, 15) || value.transactionFeeRate != null) {
            output.encodeNullableSerializableElement(d, 15, String.serializer(), value.transactionFeeRate)
        }
        if (output.shouldEncodeElementDefault(d, 16) || value.displayFeeRateMin != null) {
            output.encodeNullableSerializableElement(d, 16, String.serializer(), value.displayFeeRateMin)
        }
        if (output.shouldEncodeElementDefault(d, 17) || value.displayFeeRateMax != null) {
            output.encodeNullableSerializableElement(d, 17, String.serializer(), value.displayFeeRateMax)
        }
        if (output.shouldEncodeElementDefault(d, 18) || value.displayChannelFixedFee != null) {
            output.encodeNullableSerializableElement(d, 18, String.serializer(), value.displayChannelFixedFee)
        }
        if (output.shouldEncodeElementDefault(d, 19) || value.singleLimit != null) {
            output.encodeNullableSerializableElement(d, 19, String.serializer(), value.singleLimit)
        }
        if (output.shouldEncodeElementDefault(d, 20) || value.dailyLimit != null) {
            output.encodeNullableSerializableElement(d, 20, String.serializer(), value.dailyLimit)
        }
        if (output.shouldEncodeElementDefault(d, 21) || value.monthlyLimit != null) {
            output.encodeNullableSerializableElement(d, 21, String.serializer(), value.monthlyLimit)
        }
        if (output.shouldEncodeElementDefault(d, 22) || value.yearlyLimit != null) {
            output.encodeNullableSerializableElement(d, 22, String.serializer(), value.yearlyLimit)
        }
        if (output.shouldEncodeElementDefault(d, 23) || value.logoUrl != null) {
            output.encodeNullableSerializableElement(d, 23, String.serializer(), value.logoUrl)
        }
        // status, index 24, is a required Int and is written with no default check.
        output.encodeIntElement(d, 24, value.status)
        if (output.shouldEncodeElementDefault(d, 25) || value.remark != null) {
            output.encodeNullableSerializableElement(d, 25, String.serializer(), value.remark)
        }
        // createdAt is the required Long at index 26, so it is written even when it is zero.
        output.encodeLongElement(d, 26, value.createdAt)
        // updatedAt uses the Long serializer, matching the nullable Long that childSerializers
        // declares at index 27.
        if (output.shouldEncodeElementDefault(d, 27) || value.updatedAt != null) {
            output.encodeNullableSerializableElement(d, 27, Long.serializer(), value.updatedAt)
        }
        // endStructure closes the structure opened by beginStructure; formats such as JSON need it
        // to finish the object they are writing.
        output.endStructure(d)
    }
}
