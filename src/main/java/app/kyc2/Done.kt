package app.kyc2

/** Successful result carrying its [anchor]. */
data class Done(val anchor: String) : KycResult
