package app.image.loader

import app.kyc.api.KycHttpService
import hashing.Hashing

internal class SubmitKycContinuation(
    private val owner: SubmitHolder,
    private val args: ArrayList<String>,
) {

    suspend operator fun invoke(): Any? {
        // Only a hash of the tagged args is sent, never the args themselves.
        val payloadHash = Hashing.hashParts("kyc.submit", args)
        return owner.api.submit(payloadHash)
    }
}
