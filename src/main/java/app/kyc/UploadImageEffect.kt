package app.kyc

import com.bribenex.presentation.kyc.KycStore
import kotlinx.coroutines.flow.channelFlow
import kyc.IdImageUploadCoroutine

internal suspend fun uploadImageEffect(store: KycStore ,intent: CaptureIntent){
    val draft = intent as BytesReady
    val image = draft.side
    val bytes = draft.data
    // Suspends until the upload flow completes; each upload state goes to the store with the
    // side.
    channelFlow { IdImageUploadCoroutine(bytes,store.validator.uploadParams,image).invoke(this) }
        .collect { store.sendAction(UploadProgressed(image, it)) }
}
