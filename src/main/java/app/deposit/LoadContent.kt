/*
 * Fetches the deposit address for one network on the repository's IO dispatcher. It then sends a
 * Loaded event with either the fetch result or a Failure, unless the coroutine was cancelled.
 */
package app.deposit

import app.fetch.FetchCoroutine
import wallet.Network
import app.network.result.ExceptionError
import app.network.result.Failure
import com.bribenex.presentation.recharge.DepositStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

suspend fun LoadContent(
    state: DepositStore,
    network: Network,
) {
    val result =
        try {
            val repository = state.repository
            // Runs the fetch on the repository's own coroutine context
            withContext(
                repository.second.ioDispatcher,
                FetchCoroutine(repository, network, null),
            )
        } catch (error: CancellationException) {
            // Rethrown so that cancellation ends the coroutine instead of being reported through
            // onError and sent as a Failure.
            throw error
        } catch (error: Throwable) {
            state.onError(error)
            Failure(ExceptionError(error))
        }
    state.sendAction(Loaded(network, result))
}
