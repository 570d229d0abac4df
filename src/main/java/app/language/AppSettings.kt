package app.language

import android.content.Context
import app.model.AppDispatchers

/** Opens pages and the mail app outside the app. */
class AppSettings(
    val context: Context,
    val dispatchers: AppDispatchers,
) {
    /** Starts a mail to the support address; false when no app can send it. */
    fun openSupportContact(): Boolean = OpenUrlAction(this, "mailto:support@mail.example").open()
}

/** Opens [url] in the app that handles it; false when none can. */
fun openUrl(host: AppSettings, url: String): Boolean = OpenUrlAction(host, url).open()
