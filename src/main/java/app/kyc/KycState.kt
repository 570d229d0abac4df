/*
 * Holds the whole KYC flow state as one immutable value: the profile form, ID image uploads,
 * liveness progress and submission flags. The member functions derive from these fields which
 * actions are allowed, checking the status, the current step and whether a capture or upload is
 * still running. toSnapshot turns the entered data into a KycReviewModel for the review step.
 */
package app.kyc

import app.kyc2.AuditStatus
import app.kyc2.CaptureTarget
import app.kyc2.KycConstants
import app.kyc2.KycStatus
import app.model.CountryOption
import io.sentry.config.a_2

data class KycState(
    val isLoading: Boolean,
    val errorCode: String?,
    val errorMessage: String?,
    val status: KycStatus?,
    val statusDetail: String?,
    val reapplying: Boolean,
    val step: Int,
    val countries: List<CountryOption>,
    val lastName: String,
    val firstName: String,
    val nationality: String,
    val idType: Int,
    val idNumber: String,
    val idExpireDate: String,
    val idLongTerm: Boolean,
    val birthday: String,
    val gender: Int?,
    val fieldErrors: Map<String, String>,
    val profileErrorCode: String?,
    val profileErrorMessage: String?,
    val savingProfile: Boolean,
    val frontUploadUrl: String?,
    val backUploadUrl: String?,
    val frontImageUrl: String?,
    val backImageUrl: String?,
    val frontPreview: String?,
    val backPreview: String?,
    val capturingSide: CaptureTarget?,
    val uploadingSide: CaptureTarget?,
    val uploadProgress: Int,
    val submitting: Boolean,
    val livenessLink: String?,
    val livenessExpireAt: Long?,
    val awaitingLiveness: Boolean,
    val polling: Boolean,
    val pollCount: Int,
    val livenessStatus: AuditStatus?,
    val livenessRequestId: String?,
    val livenessWebOpen: Boolean,
    val snapshot: KycReviewModel?,
    val draftPromptVisible: Boolean,
    val imageRefreshed: Boolean,
    val imageRefreshCount: Int,
) {
    /**
     * Editing is allowed only while the status is UNSUBMITTED, or whenever the reapplying flag is
     * set, whatever the status is.
     */
    fun isEditable(): Boolean = status == KycStatus.UNSUBMITTED || reapplying
    /**
     * REVIEWING always counts as under review; SUBMITTED counts only once a liveness status exists
     * and is not NOT_SUBMITTED, so SUBMITTED with a null livenessStatus gives false.
     */
    val isUnderReview: Boolean get() = status == KycStatus.REVIEWING || (status == KycStatus.SUBMITTED && livenessStatus != null && livenessStatus != AuditStatus.NOT_SUBMITTED)
    /**
     * Nationality must match a loaded country, so an empty country list keeps this false; gender
     * must be non-null and in KycConstants.basicCodes.
     */
    fun canSaveProfile(): Boolean =
            isEditable() &&
                !savingProfile &&
                lastName.isNotBlank() &&
                firstName.isNotBlank() &&
                countries.any { it.code == nationality } &&
                idNumber.isNotBlank() &&
                idExpireDate.isNotBlank() &&
                birthday.isNotBlank() &&
                gender in KycConstants.basicCodes
    /**
     * Each side counts as present if either its upload URL or its stored image URL is set; for
     * example, a frontImageUrl with only a backUploadUrl still gives true.
     */
    fun hasIdImages(): Boolean =
        (frontUploadUrl != null || frontImageUrl != null) && (backUploadUrl != null || backImageUrl != null)
    /**
     * Review needs step 2 and submit needs step 3; both are blocked while either side is being
     * captured or uploaded.
     */
    fun canReview(): Boolean =
        isEditable() && step == 2 && hasIdImages() && uploadingSide == null && capturingSide == null
    fun canSubmit(): Boolean =
        isEditable() && step == 3 && !submitting && hasIdImages() && uploadingSide == null && capturingSide == null
    fun toSnapshot(): KycReviewModel {
        // If firstName is empty this gives "Doe ", which the trim below reduces to "Doe".
        val fullName = "$lastName $firstName"
        val maskedId = a_2.F(idNumber)
        // Local previews win over remote URLs; faceCompleted always starts false.
        return KycReviewModel(
            fullName = fullName.trim(),
            nationality = nationality,
            idType = idType,
            maskedIdNumber = maskedId,
            idExpireDate = idExpireDate,
            birthday = birthday,
            gender = gender,
            frontSource = frontPreview ?: frontImageUrl,
            backSource = backPreview ?: backImageUrl,
            faceCompleted = false
        )
    }
}
