package app.kyc

import com.bribenex.presentation.kyc.KycStore
import kotlinx.coroutines.withContext

private suspend fun uploadSourceEffect(store: KycStore, intent: KycMessage){
    val source = withContext(store.session.ioExecutor) { resolveSource(intent) }
    // Throws ClassCastException if the intent is not BytesReady, after the source is resolved.
    val target = intent as BytesReady
    store.sendAction(PreviewReady(target.target, source))
}
