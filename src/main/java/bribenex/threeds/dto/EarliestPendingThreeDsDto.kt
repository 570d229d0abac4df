/*
 * Carries the earliest pending record, where hasPending is the one non-nullable field and the
 * other eleven are nullable strings and longs. EarliestPendingThreeDsDtoSerializer builds
 * instances through the secondary constructor and passes a bitmask with bit i set for each element
 * index i it read. So the bits 0x2 to 0x800 line up with the eleven optional fields in declaration
 * order.
 */
package bribenex.threeds.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = EarliestPendingThreeDsDtoSerializer::class)
data class EarliestPendingThreeDsDto(val hasPending: Boolean, val platform3dsId: String?, val channelCode: String?, val channelCardId: String?, val cardNoMask: String?, val merchantName: String?, val txnAmount: String?, val txnCurrency: String?, val usdtAmount: String?, val channelStartTime: Long?, val remainingSeconds: Long?, val expireTime: Long?) {
  // Used by the serializer: each bit of [seen] marks a field that was read; absent optional fields become null.
  constructor(seen: Int, hasPending: Boolean, platform3dsId: String?, channelCode: String?, channelCardId: String?, cardNoMask: String?, merchantName: String?, txnAmount: String?, txnCurrency: String?, usdtAmount: String?, channelStartTime: Long?, remainingSeconds: Long?, expireTime: Long?) : this(
    hasPending,
    if ((seen and 0x2) == 0) null else platform3dsId,
    if ((seen and 0x4) == 0) null else channelCode,
    if ((seen and 0x8) == 0) null else channelCardId,
    if ((seen and 0x10) == 0) null else cardNoMask,
    if ((seen and 0x20) == 0) null else merchantName,
    if ((seen and 0x40) == 0) null else txnAmount,
    if ((seen and 0x80) == 0) null else txnCurrency,
    if ((seen and 0x100) == 0) null else usdtAmount,
    if ((seen and 0x200) == 0) null else channelStartTime,
    if ((seen and 0x400) == 0) null else remainingSeconds,
    if ((seen and 0x800) == 0) null else expireTime
  ) {
    // hasPending is required
    if (1 != (seen and 1)) {
      // The delegated primary constructor runs before this check, so a missing hasPending still
      // throws here. For example, with seen = 0xFFE, 0xFFE and 1 is 0.
      throwMissingFieldException(seen, 1, EarliestPendingThreeDsDtoSerializer.descriptor)
    }
  }
}
