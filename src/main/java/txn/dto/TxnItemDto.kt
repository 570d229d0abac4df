/*
 * Serializable summary row for one transaction; cardId, channel, merchantName and businessCategory
 * are nullable and default to null when absent, while the rest are required.
 */
package txn.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bribenex.data.txn.dto.TxnItemDto")
data class TxnItemDto(
    val platformOrderId: String,
    val transactionType: Int,
    val fundDirection: Int,
    val amount: String,
    val currency: String,
    val createTime: Long,
    val status: Int,
    val cardId: String? = null,
    val channel: String? = null,
    val merchantName: String? = null,
    val businessCategory: Int? = null,
)
