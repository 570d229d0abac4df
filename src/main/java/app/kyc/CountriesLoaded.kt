/*
 * Load intent that delivers the country options available for selection.
 */
package app.kyc

import app.model.CountryOption

data class CountriesLoaded(val countries: List<CountryOption>) : LoadIntent
