/*
 * Starts MediaCaptureActivity in a new task with the capture source name as the "source" extra,
 * then suspends until the result arrives. A CompletableDeferred stored in a static field connects
 * the launch to the result, and that same field marks whether a capture is already pending.
 */
package kyc

import android.content.Intent
import app.kyc2.CaptureResult
import app.kyc2.CaptureResult.Abandoned as CaptureBusy
import app.kyc2.CaptureSource
import com.bribenex.data.kyc.MediaCaptureActivity
import kotlinx.coroutines.CompletableDeferred

internal class CaptureLaunchCoroutine(
    val host: EnvelopeContext,
    val source: CaptureSource,
) {
    suspend fun invoke(): CaptureResult {
        // Only one capture may be pending at a time; a second request is answered with CaptureBusy.
        val deferred = if (com.bumptech.glide.e.a_3 != null) {
            null
        } else {
            CompletableDeferred<CaptureResult>().also { com.bumptech.glide.e.a_3 = it }
        }

        deferred ?: return CaptureBusy
        // FLAG_ACTIVITY_NEW_TASK is required because host.context may not be an Activity.
        host.context.startActivity(
            Intent(host.context, MediaCaptureActivity::class.java)
                .putExtra("source", source.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        // Suspends until another party completes the stored deferred.
        return deferred.await()
    }
}
