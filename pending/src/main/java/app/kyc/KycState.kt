package app.kyc

import app.kyc2.AuditStatus
import app.kyc2.CaptureTarget
import app.kyc2.KycConstants
import app.kyc2.KycStatus
import app.model.CountryOption
import io.sentry.config.a_2

/**
 * Immutable screen state; the derived flags gate editing and submission.
 */
data class KycState(
    val loading: Boolean,
    val loadErrorCode: String?,
    val loadErrorMsg: String?,
    val status: KycStatus?,
    val rejectReason: String?,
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
    val draftErrorCode: String?,
    val draftErrorMsg: String?,
    val savingDraft: Boolean,
    val frontAnchor: String?,
    val backAnchor: String?,
    val frontUrl: String?,
    val backUrl: String?,
    val frontPreview: String?,
    val backPreview: String?,
    val capturingTarget: CaptureTarget?,
    val uploadingTarget: CaptureTarget?,
    val uploadPct: Int,
    val submitting: Boolean,
    val livenessLink: String?,
    val livenessExpireAt: Long?,
    val livenessStarted: Boolean,
    val polling: Boolean,
    val pollCount: Int,
    val auditStatus: AuditStatus?,
    val livenessSessionId: String?,
    val livenessForeground: Boolean,
    val sessionReview: SessionReview?,
    val viewingSessionReview: Boolean,
    val imageRefreshAttempted: Boolean,
    val imageRefreshGeneration: Int,
) {
    val isEditable: Boolean get() = status == KycStatus.UNSUBMITTED || reapplying
    /**
     * SUBMITTED counts as under review only once an audit status other than NOT_SUBMITTED is
     * known.
     */
    val isUnderReview: Boolean get() = status == KycStatus.REVIEWING || (status == KycStatus.SUBMITTED && auditStatus != null && auditStatus != AuditStatus.NOT_SUBMITTED)
    /**
     * Nationality must match a loaded country, so an empty country list keeps this false; gender
     * must be non-null and in KycConstants.retryCodes.
     */
    val isPersonalInfoComplete: Boolean
        get() =
            isEditable &&
                !savingDraft &&
                lastName.isNotBlank() &&
                firstName.isNotBlank() &&
                countries.any { it.code == nationality } &&
                idNumber.isNotBlank() &&
                idExpireDate.isNotBlank() &&
                birthday.isNotBlank() &&
                gender in KycConstants.retryCodes
    /**
     * Each side needs either a local anchor or an uploaded URL.
     */
    val hasCaptureImages: Boolean
        get() = (frontAnchor != null || frontUrl != null) && (backAnchor != null || backUrl != null)
    /**
     * Blocked while any capture or upload is in progress.
     */
    val isSubmittable: Boolean
        get() = isEditable && step == 2 && hasCaptureImages && uploadingTarget == null && capturingTarget == null
    val isStepThreeReady: Boolean
        get() = isEditable && step == 3 && !submitting && hasCaptureImages && uploadingTarget == null && capturingTarget == null
    fun toSessionReview(): SessionReview {
        // Trimmed below so an empty part leaves no stray space: "" and "Li" give "Li".
        val fullName = "$lastName $firstName"
        val maskedId = a_2.F(idNumber)
        // Local previews win over remote URLs; canSubmit always starts false.
        return SessionReview(
            name = fullName.trim(),
            nationality = nationality,
            idType = idType,
            idNumber = maskedId,
            expire = idExpireDate,
            birthday = birthday,
            gender = gender,
            frontImg = frontPreview ?: frontUrl,
            backImg = backPreview ?: backUrl,
            canSubmit = false
        )
    }
}
