/*
 * Serializable transaction detail record; every field except chainName is required, and chainName
 * defaults to null when absent.
 */
package txn.dto

import kotlinx.serialization.Serializable

@Serializable
data class FireblocksDetailDto(
    val platformOrderId: String,
    val transactionType: Int,
    val fundDirection: Int,
    val status: Int,
    val amount: String,
    val currency: String,
    val chainName: String? = null,
    val address: String,
    val txHash: String,
    val createTime: Long,
)
