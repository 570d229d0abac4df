/*
 * Profile event carrying new city text in its v field.
 */
package app.card2

data class CityChanged(
    val v: String,
    ) : ProfileEvent
