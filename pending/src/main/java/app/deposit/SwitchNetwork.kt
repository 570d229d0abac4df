package app.deposit

import app.network.Network

/**
 * Event naming the network the deposit screen should switch to.
 */
data class SwitchNetwork(val network: Network) : DepositEvent
