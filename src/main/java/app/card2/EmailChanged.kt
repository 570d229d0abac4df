/*
 * Profile event carrying an updated email string in v.
 */
package app.card2

data class EmailChanged(val v: String) : ProfileEvent
