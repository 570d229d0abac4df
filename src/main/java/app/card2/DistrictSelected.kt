/*
 * Profile event carrying a selected district identified by key.
 */
package app.card2

data class DistrictSelected(val key: String) : ProfileEvent
