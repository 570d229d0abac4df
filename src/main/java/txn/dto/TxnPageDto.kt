/*
 * Serializable page of transaction items with total count and page position.
 */
package txn.dto

import kotlinx.serialization.Serializable

@Serializable
data class TxnPageDto(
    val records: List<TxnItemDto>,
    val total: Long,
    val pageNum: Int,
    val pageSize: Int
)
