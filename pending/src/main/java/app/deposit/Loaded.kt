package app.deposit

import app.network.Network
import app.network.result.Result

/**
 * Pairs the fetch result with the network it was requested for.
 */
data class Loaded(
    val network: Network,
    val r: Result,
) : DepositEvent
