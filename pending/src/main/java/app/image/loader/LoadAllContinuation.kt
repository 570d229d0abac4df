package app.image.loader

import app.kyc.api.KycHttpService

class LoadAllContinuation(
    private val holder: EntryHolder,
) {

    /**
     * Suspends until loadAll completes, then returns its result.
     */
    suspend operator fun invoke() = holder.api.loadAll()
}
