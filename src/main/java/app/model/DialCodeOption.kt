/*
 * Pairs a country's dial code with its code and name key.
 */
package app.model

data class DialCodeOption(
    val countryCode: String,
    val nameKey: String,
    val dialCode: String
)
