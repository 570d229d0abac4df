package app.card3

/** Billing address of a card application supplement. */
data class CardApplyBillingAddress(
    val address: String,
    val countryArea: String,
    val city: String,
    val postCode: String,
    val province: String?,
)
