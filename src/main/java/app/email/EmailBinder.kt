package app.email

import android.app.Activity
import app.model.AppDispatchers
import app.ui.common.UiHelpers
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pager.ComposeContainer

/** What [SecureWindowCoroutine] needs: the activity showing the page, and the dispatchers. */
interface LayoutOwner {
    fun activityProvider(): Activity?

    val dispatchers: AppDispatchers
}

/**
 * Keeps the window of the activity showing [page] secure (no screenshots or screen recording)
 * for as long as the scope it is bound to is active.
 */
class EmailBinder(val page: ComposeContainer) : LayoutOwner {
    override fun activityProvider(): Activity? = c_2.b?.get()

    override val dispatchers: AppDispatchers
        get() = UiHelpers.getKoinApplication().get(AppDispatchers::class, null, null)

    fun bind(scope: CoroutineScope) {
        scope.launch { SecureWindowCoroutine(this@EmailBinder)() }
    }
}
