/*
 * Serializable card transaction detail; the fiat, fee, fx and USDT amounts are kept as strings
 * rather than numbers.
 */
package txn.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name overrides the package-based default, and any field that defaults to null may be
 * absent.
 */
@Serializable
@SerialName("com.bribenex.data.txn.dto.TevauDetailDto")
data class TevauDetailDto(
    val platformOrderId: String,
    val transactionType: Int,
    val fundDirection: Int,
    val status: Int,
    val fiatCurrency: String,
    val fiatAmount: String,
    val merchantName: String,
    val feeAmount: String? = null,
    val feeCurrency: String? = null,
    val fxFee: String? = null,
    val cardId: String,
    val cardNoMask: String? = null,
    val usdtAmount: String,
    val createTime: Long,
)
