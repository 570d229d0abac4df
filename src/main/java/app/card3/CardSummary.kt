/*
 * Immutable card record holding identity, holder, masked number, status, expiry, activation time,
 * currencies, and fees kept as strings; any nullable field may be absent.
 */
package app.card3

import app.time.AppTime

data class CardSummary(
    val cardId: String,
    val cardProductId: String,
    val holderName: String,
    val cardNoMask: String?,
    val cardType: Int,
    val cardLevel: String?,
    val status: AccountStatus,
    val expiryMonth: String?,
    val expiryYear: String?,
    val activatedAt: AppTime?,
    val cardCurrency: String?,
    val settleCurrency: String?,
    val issueFee: String?,
    val monthlyFee: String?,
    val yearlyFee: String?,
    val transactionFeeRate: String?,
)
