package app.sources

import kotlinx.coroutines.flow.MutableStateFlow

/** The token of the page that is in front; null while no page is resumed. */
class SessionSource {
    val activeOwner = MutableStateFlow<Any?>(null)
}
