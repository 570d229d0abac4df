/*
 * Resolves the preview source for a captured image, then posts it with its side as PreviewReady.
 */
package app.kyc

import com.bribenex.presentation.kyc.KycStore
import kotlinx.coroutines.withContext

internal suspend fun uploadSourceEffect(store: KycStore, intent: CaptureIntent){
    val source = withContext(store.localStore.dispatchers.ioDispatcher) { resolveSource(intent) }
    // The cast runs after resolveSource, so a non-BytesReady intent fails only after the IO work.
    val target = intent as BytesReady
    store.sendAction(PreviewReady(target.side, source))
}
