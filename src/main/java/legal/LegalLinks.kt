/*
 * Holds the dependencies for legal links and maps each link kind to a URL taken from the loaded
 * about info; BuildLocalizedUrl reads this object's storage, remoteConfig and overrides to
 * localize that URL.
 */
package legal

import app.cache.AboutInfo
import app.language.AboutRepository
import app.model.AboutLinkType
import app.model.AppDispatchers
import app.network.result.Success
import app.session2.LanguagePreferences
import app.session2.ThemeModeStore

class LegalLinks(
    val api: AboutRepository,
    val storage: LanguagePreferences,
    val remoteConfig: ThemeModeStore,
    val logger: AppDispatchers,
    val overrides: Map<AboutLinkType, String>,
) {
    suspend fun resolveUrl(kind: AboutLinkType): String? {
        // Gives null whenever loadSession returns anything other than Success, which lets callers
        // fall back to overrides.
        val info = (api.loadSession() as? Success)?.value
            as AboutInfo? ?: return null
        return when (kind) {
            AboutLinkType.TERMS -> info.termsUrl
            AboutLinkType.PRIVACY -> info.privacyUrl
            AboutLinkType.CARD_AGREEMENT -> info.cardApplyAgreementUrl
            AboutLinkType.ABOUT_US -> info.aboutUrl
        }
    }

    /** The link of [kind] in the app's language and theme. */
    suspend fun buildLocalizedUrl(kind: AboutLinkType): String = BuildLocalizedUrl(this, kind)()
}
