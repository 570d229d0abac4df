/*
 * Runs the session's copy call on the input and sends the outcome as a DepositResult. If the call
 * fails for any reason except cancellation, the error goes to onError and false is sent.
 */
package app.deposit

import com.bribenex.presentation.recharge.DepositStore
import java.util.concurrent.CancellationException

suspend fun ValidateAddress(
    state: DepositStore,
    input: String,
) {
    val result =
        try {
            state.session.copy(input)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            state.onError(error)
            false
        }
    state.sendAction(DepositResult(result))
}
