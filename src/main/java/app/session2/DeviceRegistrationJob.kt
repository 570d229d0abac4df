/*
 * Combines push envelopes, push errors and user state into one stream, drops consecutive equal
 * values, passes each value through a review step and collects it; run suspends until that
 * collection ends.
 */
package app.session2

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach

class DeviceRegistrationJob(private val owner: PushHandler) {
    suspend fun run() {
        val pushFlows = owner.pushParser
        val stateRepo = owner.stateRepo
        combine(
            pushFlows.envelopeFlow,
            pushFlows.errorFlow,
            stateRepo.userStateStream,
            AccountGate(owner, null) as suspend (Any?, Any?, Any?) -> Any?,
        )
            .distinctUntilChanged()
            .onEach(SessionReview(owner, "device registration", null))
            .collect(PushEventCollector(owner, 2))
    }
}
