/*
 * Saves a draft through the host's API after copying the fields and trimming the names and the ID
 * number.
 */
package app.image.loader

import app.kyc.api.KycHttpService
import app.kyc2.KycDraftFields
import app.network.result.Result

class UpdateRequestContinuation(
    private val host: ImageDiskCache,
    private val request: KycDraftFields,
) {

    suspend operator fun invoke(): Result<Nothing?> {
        // Nationality, ID type, dates and gender pass through as given, and trimmed text fields
        // that were null stay null.
        val updateRequest = KycDraftFields(
            lastName = request.lastName?.trim(),
            firstName = request.firstName?.trim(),
            nationality = request.nationality,
            idType = request.idType,
            idNumber = request.idNumber?.trim(),
            idExpireDate = request.idExpireDate,
            birthday = request.birthday,
            gender = request.gender
        )
        return host.api.saveDraft(updateRequest)
    }
}
