/*
 * Serializable query for one page of transactions in a millisecond time range, with optional type
 * and card filters.
 */
package txn.dto

import kotlinx.serialization.Serializable

@Serializable
data class TxnPageRequestDto(
    val pageNum: Int,
    val pageSize: Int,
    val timeStartMs: Long,
    val timeEndMs: Long,
    val transactionTypes: List<String>? = null,
    val cardId: String? = null
)
