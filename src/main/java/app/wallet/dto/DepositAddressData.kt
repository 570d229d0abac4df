package app.wallet.dto

import kotlinx.serialization.Serializable

/**
 * memo defaults to null, so decoding accepts answers without it; the other fields are required.
 */
@Serializable
data class DepositAddressData(
    val address: String,
    val network: String,
    val memo: String? = null,
    val qrCode: String,
    val confirmations: Int,
)
