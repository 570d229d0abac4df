package approval

import app.time.AppTime

/** A purchase waiting for the card holder's 3-D Secure answer: what the earliest-pending lookup reports. */
data class PendingInfo(
    val platform3dsId: String,
    val channelCode: String?,
    val channelCardId: String?,
    val cardNoMask: String?,
    val merchantName: String?,
    val txnAmount: String?,
    val txnCurrency: String?,
    val usdtAmount: String?,
    val channelStartTime: AppTime?,
    val remainingSeconds: Long?,
    val expireTime: AppTime?,
)
