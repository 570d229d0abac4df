/*
 * Submits documents through the owner's API, keyed by a hash of "kyc.submit" followed by the
 * arguments in list order.
 */
package app.image.loader

import app.kyc.api.KycHttpService
import app.kyc2.KycSubmitResult
import app.network.result.Result

internal class SubmitKycContinuation(
    private val owner: ImageKeyedCache,
    private val args: ArrayList<String>,
) {

    suspend operator fun invoke(): Result<KycSubmitResult> {
        val payloadHash = owner.hashKeys.key("kyc.submit", *args.toTypedArray())
        return owner.api.submitDocuments(payloadHash)
    }
}
