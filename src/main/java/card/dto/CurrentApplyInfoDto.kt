/*
 * Holds one apply record for kotlinx serialization; only applyOrderId and status are required, and
 * the other fields default to null when missing from input.
 */
package card.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays the same even if this class is renamed or moved to another
 * package.
 */
@Serializable
@SerialName("com.bribenex.data.card.dto.CurrentApplyInfoDto")
data class CurrentApplyInfoDto(
    val applyOrderId: String,
    val status: Int,
    val lastName: String? = null,
    val firstName: String? = null,
    val cardOrg: String? = null,
    val cardType: Int? = null,
    val applyTime: Long? = null,
    val failReason: String? = null
)
