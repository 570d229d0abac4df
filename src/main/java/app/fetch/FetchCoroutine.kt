/*
 * Runs one deposit-address lookup for a network as a suspend function of a scope, going through
 * the first element of the pair.
 */
package app.fetch

import app.network.result.Result
import app.wallet.model.DepositAddress
import kotlinx.coroutines.CoroutineScope
import wallet.Network

/** Fetches the deposit address of [network] through the pair's executor. */
class FetchCoroutine(
    private val repository: ResultPair,
    private val network: Network,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Result<DepositAddress> {
    /**
     * Returns whatever that lookup returns for the network, failures included.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<DepositAddress> =
        repository.first.fetchDepositAddress(network)
}
