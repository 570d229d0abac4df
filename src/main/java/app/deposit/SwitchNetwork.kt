/*
 * Deposit event that carries one network, the network to switch to.
 */
package app.deposit

import wallet.Network

data class SwitchNetwork(val network: Network) : DepositEvent
