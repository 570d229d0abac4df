package app.kyc

/**
 * Holds the list exactly as given; an empty list is passed through.
 */
data class CountriesLoaded(val countries: List<Country>) : KycEvent
