package app.card3

/** Postal address of a card application supplement. */
data class CardApplyPostalAddress(
    val address: String,
    val firstName: String,
    val lastName: String,
    val city: String,
    val province: String,
    val postCode: String,
    val recipientTitle: String,
    val countryArea: String,
)
