/*
 * Profile event carrying new detail text in its v field.
 */
package app.card2

data class DetailChanged(
    val v: String,
    ) : ProfileEvent
