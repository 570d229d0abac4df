package txn.dto

import kotlinx.serialization.Serializable

/**
 * Detail of an internal adjustment; remark defaults to null, so decoding accepts answers without it.
 */
@Serializable
data class AdjustmentDetailDto(
    val platformOrderId: String,
    val transactionType: Int,
    val fundDirection: Int,
    val status: Int,
    val amount: String,
    val currency: String,
    val remark: String? = null,
    val createTime: Long,
)
