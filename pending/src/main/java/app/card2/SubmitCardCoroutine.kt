/*
 * Runs the card submission off the caller's thread and always ends with a CardSubmitted action
 * carrying the request key, unless the coroutine is cancelled.
 */
package app.card2

import app.network.result.ExceptionError
import app.network.result.Failure
import com.bribenex.presentation.card.ApplyCardStore
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

suspend fun submitCardCoroutine(
    store: ApplyCardStore,
    cardNumber: String,
    token: String,
    requestKey: String,
) {
    val repository = store.cardRepository
    val result = try {
        withContext(repository.dispatchers.io) { repository.submitCard(cardNumber, token) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        store.onError(e)
        Failure(ExceptionError(e))
    }
    store.sendAction(CardSubmitted(requestKey, cardNumber, result))
}
