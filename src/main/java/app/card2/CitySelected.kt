/*
 * Profile event carrying the key of a selected city.
 */
package app.card2

data class CitySelected(
    val key: String,
    ) : ProfileEvent
