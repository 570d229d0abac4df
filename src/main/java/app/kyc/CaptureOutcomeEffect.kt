/*
 * Answers a CaptureRequested by fetching from the cache on the caller's dispatcher.
 */
package app.kyc

import com.bribenex.presentation.kyc.KycStore

internal suspend fun captureOutcomeEffect(kycStore: KycStore, intent: CaptureIntent){
    // Any other CaptureIntent throws ClassCastException here, so no action is sent.
    val requested = intent as CaptureRequested
    val target = requested.side
    val result = kycStore.cache.fetch(requested.source)
    kycStore.sendAction(CaptureFinished(target, result))
}
