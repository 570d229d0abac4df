/*
 * Serializable request carrying one required platformOrderId, under an explicit serial name.
 */
package txn.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bribenex.data.txn.dto.TxnDetailRequestDto")
data class TxnDetailRequestDto(
    val platformOrderId: String,
)
