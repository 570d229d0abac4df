package legal

import app.language.AboutRepository
import app.model.AppDispatchers
import app.network.result.Result
import app.cache.AboutInfo

/** The about info the About page and the update gate check the app's version against. */
class AppInfoProvider(
    val aboutRepository: AboutRepository,
    val dispatchers: AppDispatchers,
) {
    /** A fresh fetch when [refresh], else the cached info. */
    suspend fun checkVersion(refresh: Boolean): Result<AboutInfo> = LoadTermsAction(refresh, this)()
}
