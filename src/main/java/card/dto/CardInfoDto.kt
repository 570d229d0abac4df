/*
 * Carries one card's attributes as a serializable record. Fields that default to null may be
 * absent from the input. The id, type, status, channel and timestamp fields have no default, so
 * decoding fails if they are missing.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable
data class CardInfoDto(
    val cardId: String,
    val holderId: String,
    val userId: String,
    val cardProductId: String,
    val lastName: String? = null,
    val firstName: String? = null,
    val singleLimit: String? = null,
    val dailyLimit: String? = null,
    val monthlyLimit: String? = null,
    val yearlyLimit: String? = null,
    val cardType: Int,
    val cardLevel: String? = null,
    val cardCurrency: String? = null,
    val settleCurrency: String? = null,
    val issueFee: String? = null,
    val monthlyFee: String? = null,
    val yearlyFee: String? = null,
    val transactionFeeRate: String? = null,
    val cardNoMask: String? = null,
    val expiryMonth: String? = null,
    val expiryYear: String? = null,
    val status: Int,
    val channelCode: String,
    val activatedAt: Long? = null,
    val remark: String? = null,
    val createdAt: Long,
    val updatedAt: Long,
) {
    /**
     * The empty companion gives a receiver for companion extension functions.
     */
    companion object
}
