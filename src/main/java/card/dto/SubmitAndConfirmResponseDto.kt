/*
 * Holds applyOrderId and an Int status, both required, as SubmitAndConfirmResponseDtoSerializer
 * reads and writes them.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubmitAndConfirmResponseDto(
    val applyOrderId: String,
    val status: Int
)
