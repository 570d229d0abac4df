/*
 * Profile event carrying the code of a selected country.
 */
package app.card2

data class CountrySelected(
    val code: String,
    ) : ProfileEvent
