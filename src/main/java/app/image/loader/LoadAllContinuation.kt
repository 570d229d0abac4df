package app.image.loader

import app.kyc.api.KycHttpService

class LoadAllContinuation(
    private val holder: ImageMemoryCache,
) {

    /**
     * Suspends until the liveness status call completes, then returns its result.
     */
    suspend operator fun invoke() = holder.api.fetchLivenessStatus()
}
