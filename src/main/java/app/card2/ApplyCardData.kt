package app.card2

import app.card3.CardApplySupplement
import app.card3.CardHolderOverview
import app.card3.CardProduct
import app.model.CountryOption

/**
 * What the application page loads: the holder's cards and current application, the last
 * application's details, the contact they hold, the countries, the card products and the account's
 * e-mail.
 */
data class ApplyCardData(
    val overview: CardHolderOverview,
    val submissions: CardApplySupplement?,
    val contact: CardApplySupplement?,
    val countries: List<CountryOption>,
    val products: List<CardProduct>,
    val email: String?,
    val errorMessage: String? = null,
)
