package app.kyc2

/** Share of the image sent so far, 0 to 100. */
data class UploadProgress(val percent: Int) : KycResult
