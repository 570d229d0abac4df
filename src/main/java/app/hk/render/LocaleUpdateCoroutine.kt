/*
 * Applies a language to the application: on API 33 and later it goes through the system
 * LocaleManager's per-app locales, and on earlier versions it rewrites the resources
 * configuration.
 */
package app.hk.render

import android.app.LocaleManager
import android.os.Build
import android.os.LocaleList
import app.locale.Language
import com.bribenex.hk.KRApplication

class LocaleUpdateCoroutine(private val application: KRApplication) {
    suspend fun update(it: Language) {
        // The tag may hold comma-separated languages, e.g. "en-US,fr" yields a two-entry list.
        val locales = LocaleList.forLanguageTags(it.tag)
        if (Build.VERSION.SDK_INT >= 33) {
            val systemService = application.getSystemService(LocaleManager::class.java)
            systemService?.applicationLocales = locales
        } else {
            val resources = application.resources
            val configuration = application.resources.configuration
            configuration.setLocales(locales)
            resources.updateConfiguration(configuration, application.resources.displayMetrics)
        }
    }
}
