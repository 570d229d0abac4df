package app.ui.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Coroutine body that waits two seconds, then runs the action.
internal fun delayedCallback(action: () -> Unit): suspend CoroutineScope.() -> Unit = {
    delay(2000)
    action()
}
