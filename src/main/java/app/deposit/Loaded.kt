/*
 * Event that pairs a network with the result of loading its deposit address.
 */
package app.deposit

import wallet.Network
import app.network.result.Result
import app.wallet.model.DepositAddress

data class Loaded(
    val network: Network,
    val result: Result<DepositAddress>,
) : DepositEvent
