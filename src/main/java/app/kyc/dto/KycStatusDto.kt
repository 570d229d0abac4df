/*
 * The reply shape that carries the user's current verification status.
 */
package app.kyc.dto

import app.kyc2.KycStatus
import kotlinx.serialization.Serializable

@Serializable
data class KycStatusDto(val kycStatus: KycStatus)
