package app.about

import kotlinx.serialization.Serializable

/**
 * One platform's entry in the about info the server sends (GET /client/app/about). A link the
 * server leaves out is blank, so the configured link is used in its place.
 */
@Serializable
data class AboutEntry(
    val platform: String,
    val version: String,
    val minSupportedVersion: String,
    val updateUrl: String = "",
    val termsUrl: String = "",
    val privacyUrl: String = "",
    val aboutUrl: String = "",
    val cardApplyAgreementUrl: String = "",
)
