/*
 * After 100 ms, requests focus through the given focus requester; cancelling during the delay
 * skips the request.
 */
package app.hk.render

import androidx.compose.ui.focus.FocusRequester as FocusHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedDismissCoroutine(
    private val keyboardController: FocusHandle
) {
    suspend fun run(scope: CoroutineScope) {
        delay(100)
        keyboardController.requestFocus()
    }
}
