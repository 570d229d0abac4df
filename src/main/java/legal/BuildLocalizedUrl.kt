/*
 * Resolves one legal document's base URL through LegalLinks, then appends the current language tag
 * and a light or dark theme parameter.
 */
package legal

import app.auth8.UrlUtils
import app.model.AboutLinkType

class BuildLocalizedUrl(
    private val links: LegalLinks,
    private val docKey: AboutLinkType,
) {
    suspend operator fun invoke(): String {
        // A missing or blank remote URL falls back to the configured override.
        val base = links.resolveUrl(docKey)?.takeUnless { it.isBlank() } ?: links.overrides[docKey] ?: ""
        val tag = links.storage.languageFlow.value.tag
        val withLang = UrlUtils.appendQueryParam(base, "lang", tag)
        val dark = links.remoteConfig.modeState.value
        return UrlUtils.appendQueryParam(withLang, "theme", if (dark) "dark" else "light")
    }
}
