package legal

import app.network.result.Result

class LoadTermsAction(
    private val enabled: Boolean,
    private val repo: AppInfoProvider,
) {
    suspend operator fun invoke(): Result {
        val about = repo.aboutRepository
        // When enabled, the guarded fetch is used; otherwise the session value loads directly.
        return if (enabled) about.fetchGuarded() else about.loadSession()
    }
}
