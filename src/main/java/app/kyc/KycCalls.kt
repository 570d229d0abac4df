package app.kyc

import app.image.loader.ImageDiskCache
import app.image.loader.ImageKeyedCache
import app.image.loader.ImageMemoryCache
import app.image.loader.LoadAllContinuation
import app.image.loader.SubmitKycContinuation
import app.image.loader.UpdateRequestContinuation
import app.kyc2.KycDraftFields
import java.util.Base64

/** The liveness status of the current submission. */
internal suspend fun loadAll(holder: ImageMemoryCache) = LoadAllContinuation(holder)()

/** Saves [fields] as the profile draft. */
internal suspend fun updateRequest(host: ImageDiskCache, fields: KycDraftFields) = UpdateRequestContinuation(host, fields)()

/** Submits the verification; [anchors] name the two ID images. */
internal suspend fun submitKyc(owner: ImageKeyedCache, anchors: List<String>) = SubmitKycContinuation(owner, ArrayList(anchors))()

/** The captured bytes of a [BytesReady] as a data: URI for the preview. */
internal fun resolveSource(intent: CaptureIntent): String =
    "data:image/jpeg;base64," + Base64.getEncoder().encodeToString((intent as BytesReady).data)
