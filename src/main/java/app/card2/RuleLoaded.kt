/*
 * Profile event pairing a country string with its loaded AddressRule.
 */
package app.card2

import app.card3.AddressRule

data class RuleLoaded(val country: String, val spec: AddressRule) : ProfileEvent
