package app.kyc2

import kotlinx.serialization.Serializable

/** Where the user's identity verification stands; the server sends the constant's name. */
@Serializable
enum class KycStatus { UNSUBMITTED, SUBMITTED, REVIEWING, APPROVED, REJECTED }
