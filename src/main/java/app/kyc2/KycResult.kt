package app.kyc2

/** State of one ID image upload: progress, then [Done] or [Failed]. */
sealed interface KycResult
