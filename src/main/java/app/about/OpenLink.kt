package app.about

import app.auth8.AccessLevel
import webcontent.generateUuid
import app.auth8.WebContentSpec
import app.locale.LocalizedStrings
import app.model.AboutLinkType
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.preference.AboutStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Resolves the link target for [doc] and, when it is not blank, navigates to it
 * as an in-app web route.
 */
internal suspend fun AboutStore.openLink(doc: AboutLinkType, navTitle: String) {
    // The URL is built on the IO dispatcher.
    val target = withContext(version.logger.ioDispatcher) {
        version.buildLocalizedUrl(doc)
    }

    // A blank target skips navigation but still reaches the delay and ClearErrorIntent below.
    if (!target.isBlank()) {
        // Each navigation gets a fresh session id and public access.
        val spec = WebContentSpec(
            url = target,
            sessionId = generateUuid(),
            access = AccessLevel.PUBLIC,
            title = LocalizedStrings.format(navTitle),
        )
        sendEffect(NavigateEffect(Route.Web(spec)))
    }

    // Wait 800 ms before dispatching the follow-up intent
    delay(800)
    // Sent whether or not navigation happened.
    sendAction(ClearErrorIntent)
}
