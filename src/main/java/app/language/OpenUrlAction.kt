/*
 * Sends a VIEW intent for the URL through the host's context and returns false when the URL can't
 * be parsed or no activity handles it.
 */
package app.language

import logging.Logger3
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

class OpenUrlAction(private val host: AppSettings, private val url: String) {

    fun open(): Boolean {
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            host.context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Logger3.error(e) { "No activity found to open $url" }
            false

        }
    }
}
