/*
 * Forwards every liveness SDK event to the store as LivenessAcknowledged until the event flow
 * ends.
 */
package app.kyc

import com.bribenex.presentation.kyc.KycStore

suspend fun loadKycLambda(store: KycStore) {
    val sdk = store.livenessSdk.events
    sdk.source.collect { store.sendAction(LivenessAcknowledged(it)) }
}
