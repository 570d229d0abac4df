/*
 * Profile event carrying the key of a selected admin area.
 */
package app.card2

data class AdminAreaSelected(
    val key: String,
    ) : ProfileEvent
