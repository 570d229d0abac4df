/*
 * Profile event carrying the selected dial value as a string.
 */
package app.card2

data class DialSelected(
    val dial: String,
    ) : ProfileEvent
