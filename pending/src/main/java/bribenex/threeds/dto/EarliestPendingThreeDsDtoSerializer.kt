package bribenex.threeds.dto

import l9.E_2
import l9.Q_2
import l9.e0_2
import l9.p0_2
import n9.A_2

object EarliestPendingThreeDsDtoSerializer : E_2<EarliestPendingThreeDsDto> {
  /**
   * The element indexes 0 to 11 follow this order, and decode and encode switch on them.
   * hasPending is the only element flagged false, which matches the DTO constructor requiring bit
   * 0.
   */
  private val descriptor: j9.g_2 = e0_2("com.bribenex.data.threeds.dto.EarliestPendingThreeDsDto", this, 12).apply {
    k("hasPending", false)
    k("platform3dsId", true)
    k("channelCode", true)
    k("channelCardId", true)
    k("cardNoMask", true)
    k("merchantName", true)
    k("txnAmount", true)
    k("txnCurrency", true)
    k("usdtAmount", true)
    k("channelStartTime", true)
    k("remainingSeconds", true)
    k("expireTime", true)
  }

  /**
   * Serializers go in element order. Index 0 serves hasPending, 1 to 8 wrap p0_2.a for the string
   * fields, and 9 to 11 wrap Q_2.a for the Long fields. Keep this aligned with the descriptor.
   */
  override fun a(): Array<h9.a_2<*>> {
    val string = p0_2.a
    val nullableStringSerializer = I1.a_2.D(string)
    val nullableStringSerializer2 = I1.a_2.D(string)
    val nullableStringSerializer3 = I1.a_2.D(string)
    val nullableStringSerializer4 = I1.a_2.D(string)
    val nullableStringSerializer5 = I1.a_2.D(string)
    val nullableStringSerializer6 = I1.a_2.D(string)
    val nullableStringSerializer7 = I1.a_2.D(string)
    val nullableStringSerializer8 = I1.a_2.D(string)
    val longSerializer = Q_2.a
    return arrayOf<h9.a_2<*>>(l9.g_2.a, nullableStringSerializer, nullableStringSerializer2, nullableStringSerializer3, nullableStringSerializer4, nullableStringSerializer5, nullableStringSerializer6, nullableStringSerializer7, nullableStringSerializer8, I1.a_2.D(longSerializer), I1.a_2.D(longSerializer), I1.a_2.D(longSerializer))
  }

  override fun b(decoder: k9.b_2): EarliestPendingThreeDsDto {
    var cardNoMask: String? = null
    val descriptor = this.descriptor
    val beginStructure = decoder.v(descriptor)
    var decoding = true
    var hasPending = false
    // Bit n is set when index n is read. For example, reading hasPending and txnAmount gives 1 or
    // 64 = 65. The DTO constructor nulls fields whose bit is clear and checks bit 0.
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

    // Elements can come in any order. -1 ends the loop, and any index above 11 throws h9.j_2.
    while (decoding) {
      val elementIndex = beginStructure.q(descriptor)
      when (elementIndex) {
        -1 -> decoding = false
        0 -> {
          hasPending = beginStructure.F(descriptor, 0)
          mask = mask or 1
        }

        1 -> {
          // The last argument is the value read so far, which is null unless index 1 has already
          // appeared.
          platform3dsId = beginStructure.a(descriptor, 1, p0_2.a, platform3dsId) as String?
          mask = mask or 2
        }

        2 -> {
          channelCode = beginStructure.a(descriptor, 2, p0_2.a, channelCode) as String?
          mask = mask or 4
        }

        3 -> {
          channelCardId = beginStructure.a(descriptor, 3, p0_2.a, channelCardId) as String?
          mask = mask or 8
        }

        4 -> {
          cardNoMask = beginStructure.a(descriptor, 4, p0_2.a, cardNoMask) as String?
          mask = mask or 16
        }

        5 -> {
          merchantName = beginStructure.a(descriptor, 5, p0_2.a, merchantName) as String?
          mask = mask or 32
        }

        6 -> {
          txnAmount = beginStructure.a(descriptor, 6, p0_2.a, txnAmount) as String?
          mask = mask or 64
        }

        7 -> {
          txnCurrency = beginStructure.a(descriptor, 7, p0_2.a, txnCurrency) as String?
          mask = mask or 128
        }

        8 -> {
          usdtAmount = beginStructure.a(descriptor, 8, p0_2.a, usdtAmount) as String?
          mask = mask or 256
        }

        9 -> {
          channelStartTime = beginStructure.a(descriptor, 9, Q_2.a, channelStartTime) as Long?
          mask = mask or 512
        }

        10 -> {
          remainingSeconds = beginStructure.a(descriptor, 10, Q_2.a, remainingSeconds) as Long?
          mask = mask or 1024
        }

        11 -> {
          expireTime = beginStructure.a(descriptor, 11, Q_2.a, expireTime) as Long?
          mask = mask or 2048
        }

        else -> {
          throw h9.j_2(elementIndex)
        }
      }
    }
    beginStructure.e(descriptor)
    return EarliestPendingThreeDsDto(mask, hasPending, platform3dsId, channelCode, channelCardId, cardNoMask, merchantName, txnAmount, txnCurrency, usdtAmount, channelStartTime, remainingSeconds, expireTime)
  }

  override fun d(encoder: A_2, value: EarliestPendingThreeDsDto) {
    val descriptor = this.descriptor
    val beginStructure = encoder.a(descriptor);
    // hasPending is always written. Each other field is written only when it is non-null or when
    // w(descriptor) returns true.
    beginStructure.c(descriptor, 0, value.hasPending)
    if (beginStructure.w(descriptor) || value.platform3dsId != null) {
      beginStructure.p(descriptor, 1, p0_2.a, value.platform3dsId)
    }
    if (beginStructure.w(descriptor) || value.channelCode != null) {
      beginStructure.p(descriptor, 2, p0_2.a, value.channelCode)
    }
    if (beginStructure.w(descriptor) || value.channelCardId != null) {
      beginStructure.p(descriptor, 3, p0_2.a, value.channelCardId)
    }
    if (beginStructure.w(descriptor) || value.cardNoMask != null) {
      beginStructure.p(descriptor, 4, p0_2.a, value.cardNoMask)
    }
    if (beginStructure.w(descriptor) || value.merchantName != null) {
      beginStructure.p(descriptor, 5, p0_2.a, value.merchantName)
    }
    if (beginStructure.w(descriptor) || value.txnAmount != null) {
      beginStructure.p(descriptor, 6, p0_2.a, value.txnAmount)
    }
    if (beginStructure.w(descriptor) || value.txnCurrency != null) {
      beginStructure.p(descriptor, 7, p0_2.a, value.txnCurrency)
    }
    if (beginStructure.w(descriptor) || value.usdtAmount != null) {
      beginStructure.p(descriptor, 8, p0_2.a, value.usdtAmount)
    }
    if (beginStructure.w(descriptor) || value.channelStartTime != null) {
      beginStructure.p(descriptor, 9, Q_2.a, value.channelStartTime)
    }
    if (beginStructure.w(descriptor) || value.remainingSeconds != null) {
      beginStructure.p(descriptor, 10, Q_2.a, value.remainingSeconds)
    }
    if (beginStructure.w(descriptor) || value.expireTime != null) {
      beginStructure.p(descriptor, 11, Q_2.a, value.expireTime)
    }
    beginStructure.v(descriptor)
  }

  override fun e(): j9.g_2 = descriptor
}
