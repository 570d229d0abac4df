/*
 * Runs the KYC overview request on the IO dispatcher rather than on the caller's thread.
 */
package app.image.loader

import app.kyc.api.KycHttpService
import app.kyc2.KycOverview
import app.model.AppDispatchers
import app.network.result.Result
import kotlinx.coroutines.withContext

/** Loads the KYC overview for KycStore. */
class ImageLoader(val api: KycHttpService, val dispatchers: AppDispatchers) {
    /**
     * The service's Result is returned unchanged.
     */
    suspend fun getOverview(): Result<KycOverview> = withContext(dispatchers.ioDispatcher) { api.fetchOverview() }
}
