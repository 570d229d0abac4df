package kyc

import app.kyc2.KycResult
import app.kyc2.UploadProgress
import io.ktor.client.content.ProgressListener
import kotlinx.coroutines.channels.ProducerScope

/** Sends the share of [imageBytes] sent so far, in whole percent, to the upload's [collector]. */
internal class IdImageUploadProgress(
    private val imageBytes: ByteArray,
    private val collector: ProducerScope<KycResult>,
) : ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        val total = contentLength?.takeIf { it > 0 } ?: imageBytes.size.toLong()
        collector.send(UploadProgress((bytesSentTotal * 100 / total).toInt()))
    }
}
