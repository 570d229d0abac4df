/*
 * Request body naming the network whose deposit address is asked for.
 */
package app.wallet.dto

import kotlinx.serialization.Serializable

@Serializable
data class DepositAddressRequest(
    val network: String,
)
