/*
 * Maps EarliestPendingThreeDsDto to and from any kotlinx.serialization format in the shape the
 * plugin generates. The descriptor fixes each element's name, index and optionality. deserialize
 * and serialize both address elements by those indexes, and childSerializers must list one
 * serializer per index in the same order. deserialize gathers values into locals and a bitmask,
 * then hands both to the DTO's secondary constructor, which nulls unseen optional fields and
 * throws when hasPending is absent. The file-level Suppress and OptIn give access to the library's
 * internal API used here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package bribenex.threeds.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object EarliestPendingThreeDsDtoSerializer : GeneratedSerializer<EarliestPendingThreeDsDto> {
  /**
   * The string is the serial name formats see for this type, and 12 is the element count, which
   * must match the twelve addElement calls below.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bribenex.data.threeds.dto.EarliestPendingThreeDsDto", this, 12).apply {
    // The second argument marks the element optional. hasPending is the only one passed false, so
    // it is the only required element.
    addElement("hasPending", false)
    addElement("platform3dsId", true)
    addElement("channelCode", true)
    addElement("channelCardId", true)
    addElement("cardNoMask", true)
    addElement("merchantName", true)
    addElement("txnAmount", true)
    addElement("txnCurrency", true)
    addElement("usdtAmount", true)
    addElement("channelStartTime", true)
    addElement("remainingSeconds", true)
    addElement("expireTime", true)
  }

  /**
   * Serializers go in element order. Index 0 serves hasPending, 1 to 8 wrap the String serializer for the
   * string fields, and 9 to 11 the Long serializer for the Long fields. Keep this aligned with the descriptor.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val string = String.serializer()
    val nullableStringSerializer = string.nullable
    val nullableStringSerializer2 = string.nullable
    val nullableStringSerializer3 = string.nullable
    val nullableStringSerializer4 = string.nullable
    val nullableStringSerializer5 = string.nullable
    val nullableStringSerializer6 = string.nullable
    val nullableStringSerializer7 = string.nullable
    val nullableStringSerializer8 = string.nullable
    val longSerializer = Long.serializer()
    // Entries 9 to 11 reuse one Long serializer, and every entry except index 0 is nullable,
    // matching the nullable property types.
    return arrayOf<KSerializer<*>>(Boolean.serializer(), nullableStringSerializer, nullableStringSerializer2, nullableStringSerializer3, nullableStringSerializer4, nullableStringSerializer5, nullableStringSerializer6, nullableStringSerializer7, nullableStringSerializer8, longSerializer.nullable, longSerializer.nullable, longSerializer.nullable)
  }

  /**
   * Reads one structure, filling locals and setting mask bit i for each element index i it meets.
   * Locals never met keep their initial null or false and reach the constructor unchanged.
   */
  override fun deserialize(decoder: Decoder): EarliestPendingThreeDsDto {
    var cardNoMask: String? = null
    val descriptor = this.descriptor
    val beginStructure = decoder.beginStructure(descriptor)
    var decoding = true
    var hasPending = false
    // Bit positions equal element indexes, so mask lines up with the seen checks in the DTO's
    // secondary constructor.
    var mask = 0
    var remainingSeconds: Long? = null
    var expireTime: Long? = null
    var merchantName: String? = null
    var platform3dsId: String? = null
    var channelStartTime: Long? = null
    var txnCurrency: String? = null
    var txnAmount: String? = null
    var usdtAmount: String? = null
    var channelCode: String? = null
    var channelCardId: String? = null

    // Elements can come in any order. -1 ends the loop, and any index above 11 throws UnknownFieldException.
    while (decoding) {
      val elementIndex = beginStructure.decodeElementIndex(descriptor)
      when (elementIndex) {
        -1 -> decoding = false
        0 -> {
          hasPending = beginStructure.decodeBooleanElement(descriptor, 0)
          mask = mask or 1
        }

        1 -> {
          // The local's current value is passed as the previous value. An explicit null stores
          // null yet still sets the 2 bit, and the constructor then passes it through as null.
          platform3dsId = beginStructure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), platform3dsId) as String?
          mask = mask or 2
        }

        2 -> {
          channelCode = beginStructure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), channelCode) as String?
          mask = mask or 4
        }

        3 -> {
          channelCardId = beginStructure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), channelCardId) as String?
          mask = mask or 8
        }

        4 -> {
          cardNoMask = beginStructure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), cardNoMask) as String?
          mask = mask or 16
        }

        5 -> {
          merchantName = beginStructure.decodeNullableSerializableElement(descriptor, 5, String.serializer(), merchantName) as String?
          mask = mask or 32
        }

        6 -> {
          txnAmount = beginStructure.decodeNullableSerializableElement(descriptor, 6, String.serializer(), txnAmount) as String?
          mask = mask or 64
        }

        7 -> {
          txnCurrency = beginStructure.decodeNullableSerializableElement(descriptor, 7, String.serializer(), txnCurrency) as String?
          mask = mask or 128
        }

        8 -> {
          usdtAmount = beginStructure.decodeNullableSerializableElement(descriptor, 8, String.serializer(), usdtAmount) as String?
          mask = mask or 256
        }

        9 -> {
          // Index 9 sets bit value 512, the 0x200 that the constructor tests for channelStartTime.
          // Long fields decode with Long.serializer() through the same nullable path.
          channelStartTime = beginStructure.decodeNullableSerializableElement(descriptor, 9, Long.serializer(), channelStartTime) as Long?
          mask = mask or 512
        }

        10 -> {
          remainingSeconds = beginStructure.decodeNullableSerializableElement(descriptor, 10, Long.serializer(), remainingSeconds) as Long?
          mask = mask or 1024
        }

        11 -> {
          expireTime = beginStructure.decodeNullableSerializableElement(descriptor, 11, Long.serializer(), expireTime) as Long?
          mask = mask or 2048
        }

        else -> {
          throw UnknownFieldException(elementIndex)
        }
      }
    }
    // endStructure must follow the loop so the decoder closes this object before the result is
    // built.
    beginStructure.endStructure(descriptor)
    // Argument order follows the secondary constructor. For input holding only hasPending = true
    // and txnAmount = "10", mask is 1 or 64 = 65, so txnAmount is kept and the other ten optional
    // fields are null.
    return EarliestPendingThreeDsDto(mask, hasPending, platform3dsId, channelCode, channelCardId, cardNoMask, merchantName, txnAmount, txnCurrency, usdtAmount, channelStartTime, remainingSeconds, expireTime)
  }

  /**
   * Writes elements in index order inside one structure and asks shouldEncodeElementDefault once
   * per nullable element.
   */
  override fun serialize(encoder: Encoder, value: EarliestPendingThreeDsDto) {
    val descriptor = this.descriptor
    val beginStructure = encoder.beginStructure(descriptor)
    // hasPending is always written. Each other field is written only when it is non-null or when
    // shouldEncodeElementDefault returns true.
    beginStructure.encodeBooleanElement(descriptor, 0, value.hasPending)
    // With a format that returns false here, such as Json with encodeDefaults off, a null
    // platform3dsId is left out of the output instead of being written as null.
    if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.platform3dsId != null) {
      // When shouldEncodeElementDefault is true and the value is null, this call writes an
      // explicit null. Reading it back still sets the 0x2 bit and yields null.
      beginStructure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.platform3dsId)
    }
    if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.channelCode != null) {
      beginStructure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.channelCode)
    }
    if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.channelCardId != null) {
      beginStructure.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.channelCardId)
    }
    if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.cardNoMask != null) {
      beginStructure.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.cardNoMask)
    }
    if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.merchantName != null) {
      beginStructure.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.merchantName)
    }
    if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || value.txnAmount != null) {
      beginStructure.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.txnAmount)
    }
    if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || value.txnCurrency != null) {
      beginStructure.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.txnCurrency)
    }
    if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || value.usdtAmount != null) {
      beginStructure.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.usdtAmount)
    }
    if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || value.channelStartTime != null) {
      beginStructure.encodeNullableSerializableElement(descriptor, 9, Long.serializer(), value.channelStartTime)
    }
    if (beginStructure.shouldEncodeElementDefault(descriptor, 10) || value.remainingSeconds != null) {
      beginStructure.encodeNullableSerializableElement(descriptor, 10, Long.serializer(), value.remainingSeconds)
    }
    if (beginStructure.shouldEncodeElementDefault(descriptor, 11) || value.expireTime != null) {
      beginStructure.encodeNullableSerializableElement(descriptor, 11, Long.serializer(), value.expireTime)
    }
    // endStructure closes what beginStructure opened and runs on every call, even when only
    // hasPending was written.
    beginStructure.endStructure(descriptor)
  }
}
