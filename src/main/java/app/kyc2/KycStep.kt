package app.kyc2

import kotlinx.serialization.Serializable

/** The step an unsubmitted verification resumes at, as the overview reports it. */
@Serializable
enum class KycStep { STEP_2_ID_IMAGE }
