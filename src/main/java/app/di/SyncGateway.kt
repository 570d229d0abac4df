package app.di

import app.card.CardApiRepository
import app.card3.ApplyStatus
import app.card3.CardHolderOverview
import app.card3.CardApplyForm
import app.network.result.Success
import app.session.ApiService
import app.session2.UserStatePresenter
import h6.SyncSource

/**
 * Adapts CardApiRepository calls to SyncSource and returns each result unchanged; only
 * checkAndSubmit and submitItem also touch the presenter.
 */
internal class SyncGateway(
    private val remote: CardApiRepository,
    private val notifier: UserStatePresenter,
    private val clock: ApiService,
) : SyncSource {
    override suspend fun fetchState(): Any? = remote.submitSupplementInfo()
    override suspend fun fetchByKey(dialCode: String, phoneNumber: String): Any? = remote.sendSmsCode(dialCode, phoneNumber)
    override suspend fun fetchLatest(): Any? = remote.fetchProductList()

    override suspend fun checkAndSubmit(): Any? {
        // Read before the network call, so an update is dropped if the session generation changes
        // while the request is in flight.
        val generation = clock.currentState().generation
        val overview = remote.fetchHolderOverview().also {
            if (it is Success) {
                val status = (it.value as CardHolderOverview).currentApply?.status
                // Enabled only for the three listed statuses; a missing currentApply gives a null
                // status and so false.
                scheduleUpdate(
                    enabled = status == ApplyStatus.NOT_SUBMITTED
                        || status == ApplyStatus.PENDING_REVIEW
                        || status == ApplyStatus.SUBMITTED_TO_CHANNEL,
                    generation = generation,
                )
            }
        }
        return overview
    }

    override suspend fun submitItem(form: CardApplyForm, reference: String): Any? {
        val generation = clock.currentState().generation
        return remote.queryCardStatus(form, reference).also {
            // Any successful result marks the card pending, whatever its content; a failure leaves
            // the presenter untouched.
            if (it is Success) scheduleUpdate(enabled = true, generation = generation)
        }
    }

    override suspend fun fetchRange(phoneNumber: String, smsCode: String): Any? = remote.verifySmsCode(phoneNumber, smsCode)

    // Applies the update only while the session generation captured before the call is still current.
    private suspend fun scheduleUpdate(enabled: Boolean, generation: Long) {
        if (clock.matchesVersion(generation)) {
            // The flag is set before refreshState, so the refresh runs after the new value is in
            // place.
            notifier.cardPending = enabled
            notifier.refreshState()
        }
    }
}
