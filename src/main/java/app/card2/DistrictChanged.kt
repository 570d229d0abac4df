/*
 * Profile event carrying an updated district string in v.
 */
package app.card2

data class DistrictChanged(val v: String) : ProfileEvent
