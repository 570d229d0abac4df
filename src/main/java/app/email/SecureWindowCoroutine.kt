/*
 * Keeps FLAG_SECURE on the host activity's window for as long as the calling coroutine stays
 * active, and clears it on the main dispatcher once that coroutine is cancelled.
 */
package app.email

import android.view.WindowManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

class SecureWindowCoroutine(
    private val host: LayoutOwner,
) {
    suspend operator fun invoke() {
        // With no activity it returns at once without suspending, so no flag is set.
        val activity = host.activityProvider() ?: return
        val activityHandle = WeakReference(activity)
        val window = activityHandle.get()?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        try {
            // Never returns normally; only cancellation ends it, which leads into the finally
            // block.
            awaitCancellation()
        } finally {
            // Runs even though the coroutine is being cancelled.
            withContext(NonCancellable + host.dispatchers.mainDispatcher) {
                // If the activity has already been collected, nothing is cleared.
                activityHandle.get()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }
}
