/*
 * Submits the front and back media of a draft as text anchors and posts the outcome as
 * SubmitResult. For each side, a local upload URL wins over the remote image URL. A remote URL
 * such as "img/a.jpg?t=1#x" becomes "front:remote:img/a.jpg".
 */
package app.kyc

import app.network.result.ExceptionError
import app.network.result.Failure
import com.bribenex.presentation.kyc.KycStore
import kotlinx.coroutines.withContext

internal suspend fun submitMediaEffect(draft: KycState, store: KycStore) {

    // Query and fragment are stripped so remote anchors stay stable
    val anchors = listOfNotNull(
        draft.frontUploadUrl?.let { "front:local:$it" } ?: draft.frontImageUrl?.substringBefore('?')?.substringBefore('#')?.let { "front:remote:$it" },
        draft.backUploadUrl?.let { "back:local:$it" } ?: draft.backImageUrl?.substringBefore('?')?.substringBefore('#')?.let { "back:remote:$it" },
    )
    val result = if (anchors.size == 2 && anchors.all(String::isNotBlank)) {
        withContext(store.uploader.dispatchers.ioDispatcher) { submitKyc(store.uploader,anchors) }
    } else {
        // With a side missing, a Failure is built and submitKyc is never called.
        Failure(
            ExceptionError(IllegalArgumentException("KYC submit requires stable front/back media anchors")),
        )
    }
    store.sendAction(SubmitResult(result))
}
