package app.kyc

import app.presentation.sideeffects.StoreActionCollector
import com.bribenex.presentation.kyc.KycStore

/**
 * Forwards each liveness SDK event to the store until collection ends.
 */
suspend fun loadKycLambda(store: KycStore) {
    val sdk = store.livenessSdk.events
    sdk.source.collect(StoreActionCollector(4, store))
}
