/*
 * Feeds each language from LocaleManager2 to one LocaleUpdateCoroutine; collectLatest cancels an
 * update that a newer language overtakes.
 */
package app.hk.render

import app.locale.LocaleManager2
import com.bribenex.hk.KRApplication
import kotlinx.coroutines.flow.collectLatest

class LocaleInitCoroutine(private val application: KRApplication) {
    suspend fun run() {
        LocaleManager2.localeFlow.collectLatest(LocaleUpdateCoroutine(application = application)::update)
    }
}
