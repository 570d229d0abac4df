package app.card3

import app.time.AppTime

/** Supplement data of a card application. */
data class CardApplySupplement(
    val applyOrderId: String,
    val dialCode: String?,
    val phoneNumber: String?,
    val email: String?,
    val billingAddress: CardApplyBillingAddress?,
    val postalAddress: CardApplyPostalAddress?,
    val createdAt: AppTime?,
)
