package app.kyc

import com.bribenex.presentation.kyc.KycStore
import kotlinx.coroutines.flow.channelFlow

private suspend fun uploadImageEffect(store: KycStore ,intent: KycMessage){
    val draft = intent as BytesReady
    val image = draft.target
    val bytes = draft.data
    // Suspends until the upload flow completes; the original intent is also handed to the
    // collector.
    channelFlow(IdImageUploadCoroutine(bytes,store.validator.uploadParams,image))
        .collect(uploadCollector(store,5,intent))
}
