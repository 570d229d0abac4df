/*
 * Loads about info, refreshing it when enabled is true and otherwise reading the current session
 * value.
 */
package legal

import app.cache.AboutInfo
import app.network.result.Result

class LoadTermsAction(
    private val enabled: Boolean,
    private val repo: AppInfoProvider,
) {
    suspend operator fun invoke(): Result<AboutInfo> {
        val about = repo.aboutRepository
        return if (enabled) about.refresh() else about.loadSession()
    }
}
