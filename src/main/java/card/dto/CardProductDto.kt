/*
 * Holds one card product as a flat record: ids, currencies, fees, limits and display values as
 * strings, with only cardType and status as Int and createdAt and updatedAt as Long; every
 * nullable property defaults to null.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable
data class CardProductDto(
    val cardProductId: String,
    val productName: String,
    val cardOrg: String? = null,
    val bin: String? = null,
    val cardType: Int,
    val settleCurrency: String,
    val cardCurrency: String? = null,
    val channelProductId: String? = null,
    val channelCode: String,
    val issueFee: String? = null,
    val actualIssueFee: String? = null,
    val monthlyFee: String? = null,
    val actualMonthlyFee: String? = null,
    val yearlyFee: String? = null,
    val actualYearlyFee: String? = null,
    val transactionFeeRate: String? = null,
    val displayFeeRateMin: String? = null,
    val displayFeeRateMax: String? = null,
    val displayChannelFixedFee: String? = null,
    val singleLimit: String? = null,
    val dailyLimit: String? = null,
    val monthlyLimit: String? = null,
    val yearlyLimit: String? = null,
    val logoUrl: String? = null,
    val status: Int,
    val remark: String? = null,
    val createdAt: Long,
    val updatedAt: Long? = null
) {
    /**
     * The empty companion object gives companion extension functions, such as a serializer
     * accessor, a receiver to attach to.
     */
    companion object
}
