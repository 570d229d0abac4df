package app.kyc2

/** The shapes the KYC form accepts. */
object KycPatterns {
    /** ISO 3166 alpha-2 country code. */
    val COUNTRY_CODE = Regex("[A-Z]{2}")

    /** A name in English letters, with spaces, dots, apostrophes and hyphens after the first letter. */
    val NAME = Regex("[A-Za-z][A-Za-z .'\u2010-]*")

    /** A date as yyyy-MM-dd. */
    val DATE = Regex("\\d{4}-\\d{2}-\\d{2}")
}
