/*
 * Stores the app version, minimum supported version, and update and legal page URLs.
 */
package app.cache

data class AboutInfo(
    val version: String,
    val minSupportedVersion: String,
    val updateUrl: String,
    val termsUrl: String,
    val privacyUrl: String,
    val aboutUrl: String,
    val cardApplyAgreementUrl: String,
)
