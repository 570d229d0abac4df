/*
 * Fetches a deposit address from the pair's first element using the given Network.
 */
package app.fetch

import wallet.Network

suspend fun fetchWithLoader(
    pair: ResultPair,
    loader: Network
) = pair.first.fetchDepositAddress(loader)
