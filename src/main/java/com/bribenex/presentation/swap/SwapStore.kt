/*
 * Drives a swap form through asset and amount edits, fetching a quote, a confirmation step and
 * placing the order. reduce gates each step on the quoting and executing flags. applyEffect starts
 * the quote or execute call only when one of those flags changes from false to true, and the
 * call's result comes back as QuoteLoaded or Executed. Any asset or amount edit drops the shown
 * quote through withIdleQuote, and a quote result is applied only if from, to and amount still
 * match the request. Failures become SwapFailure effects, with the code S0001 when the error gives
 * none.
 */
package com.bribenex.presentation.swap

import app.model.Asset
import app.data.AuthRepository
import app.time.SystemClock2
import app.model.AppDispatchers
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import app.swap.SessionRepository
import app.swap.Toast as SwapFailure
import app.swap.SwapIntent
import app.swap.SwapState
import errorinfo.code as getPrimaryText
import errorinfo.message
import app.ui.state.UiState
import com.bumptech.glide.load.data.k_2
import com.bribenex.presentation.Store
import kotlinx.coroutines.CoroutineScope

class SwapStore(
    private val quoteRepository: AuthRepository,
    quoteSource: SystemClock2,
    private val sessionRepository: SessionRepository,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<SwapState, SwapIntent, Any>(
    initialState = SwapState(
        Asset.USDT,
        Asset.BTC,
        "",
        null,
        false,
        UiState.Idle,
        0L,
        0,
        false,
        false,
    ),
    scope = scope,
    dispatchers = dispatchers,
) {

    override fun reduce(state: SwapState, intent: SwapIntent): SwapState = when (intent) {
        is SwapIntent.FromSelected -> {
            // Picking the asset already in from changes nothing. If the new from equals to, the
            // two trade places: from USDT and to BTC, then picking BTC, gives from BTC and to
            // USDT.
            if (intent.asset == state.from) {
                state
            } else {
                val from = intent.asset
                val to = if (state.to == from) state.from else state.to
                state.withIdleQuote().copy(
                    from = from,
                    to = to,
                    amountErrorKey = k_2.c(from.id(), state.amountInput),
                )
            }
        }
        is SwapIntent.ToSelected -> {
            if (intent.asset == state.to) {
                state
            } else {
                // This mirrors FromSelected. From USDT and to BTC, then picking USDT as to, gives
                // from BTC and to USDT.
                val to = intent.asset
                val from = if (state.from == to) state.to else state.from
                state.withIdleQuote().copy(
                    from = from,
                    to = to,
                    amountErrorKey = k_2.c(from.id(), state.amountInput),
                )
            }
        }
        is SwapIntent.AmountEdited -> state.withIdleQuote().copy(
            amountInput = intent.value,
            amountErrorKey = k_2.c(state.from.id(), intent.value),
        )
        // A quote is requested only with two different assets, a non-blank amount with no error
        // key, and no quote or order in flight. Otherwise the intent is dropped. Setting quoting
        // here is what makes applyEffect start the request.
        SwapIntent.RequestQuote -> {
            val canQuote = state.from != state.to &&
                    !state.amountInput.isBlank() &&
                    state.amountErrorKey == null &&
                    !state.quoting &&
                    !state.executing
            if (canQuote) {
                state.copy(
                    quoting = true,
                    quoteUi = UiState.Loading,
                )
            } else {
                state
            }
        }
        is SwapIntent.QuoteLoaded -> {
            // A late result for an older from, to or amount only clears quoting, so it cannot
            // overwrite the form with a quote for other inputs.
            val current = state.from == intent.from &&
                    state.to == intent.to &&
                    state.amountInput == intent.amountInput
            if (!current) {
                state.copy(quoting = false)
            } else {
                when (val result = intent.quote) {
                    is Success -> state.copy(
                        quoting = false,
                        quoteUi = UiState.Data(result.value),
                        quoteExpiresAt = result.value.expiresAt,
                        quoteSecondsLeft = result.value.validSeconds,
                    )
                    is Failure -> state.copy(
                        quoting = false,
                        quoteUi = UiState.Error(
                            message = result.error.getPrimaryText(),
                            detail = result.error.message,
                        ),
                        quoteExpiresAt = 0L,
                        quoteSecondsLeft = 0,
                    )
                }
            }
        }
        // ClearForm only hides the confirmation and leaves the inputs and quote as they are.
        SwapIntent.ClearForm -> state.copy(confirmVisible = false)
        is SwapIntent.QuoteFailed -> state.copy(
            quoting = false,
            quoteUi = when (state.quoteUi) {
                // Only a quote that is still loading turns into an error. A shown quote or error
                // stays, and both quoting and executing are cleared.
                UiState.Loading -> UiState.Error(message = null)
                else -> state.quoteUi
            },
            executing = false,
        )

        // Confirm: the shown quote is placed, with nothing else in flight.
        SwapIntent.ExecutionUpdate -> if (state.quoteReady() != null && !state.quoting && !state.executing) {
            state.copy(confirmVisible = false, executing = true)
        } else state

        // Swap: the confirmation opens over a shown quote.
        SwapIntent.Resume -> if (state.quoteReady() != null && !state.quoting && !state.executing) {
            state.copy(confirmVisible = true)
        } else state

        // The shown quote has expired: it is fetched again for the same assets and amount.
        is SwapIntent.QuoteChanged -> if (state.quoteReady() != null && !state.quoting && !state.executing) {
            // Setting quoting from false to true makes applyEffect fetch again with the same from,
            // to and amount.
            state.copy(quoting = true, quoteUi = UiState.Loading, confirmVisible = false)
        } else state

        // A placed order uses up its quote; the order number is kept as the last result.
        is SwapIntent.Executed -> when (val result = intent.result) {
            is Success -> state.withIdleQuote().copy(executing = false, lastResult = SwapFailure("swap.result.accepted", result.value))
            is Failure -> state.copy(executing = false)
        }
    }

    override fun applyEffect(
        intent: SwapIntent,
        old: SwapState,
        new: SwapState,
    ) {
        when (intent) {
            // Both intents start the request only when quoting changes from false to true. The
            // from, to and amount are taken from the new state so that QuoteLoaded can later be
            // matched against the form.
            SwapIntent.RequestQuote, is SwapIntent.QuoteChanged -> if (!old.quoting && new.quoting) {
                consume {
                    val quote = quoteRepository.quote(new.from, new.to, new.amountInput)
                    sendAction(SwapIntent.QuoteLoaded(new.from, new.to, new.amountInput, quote))
                }
            }

            is SwapIntent.QuoteLoaded -> when (val result = intent.quote) {
                is Success -> Unit
                is Failure -> {
                    // This is the same staleness test as in reduce, applied to the new state, so a
                    // failure for older inputs shows no toast.
                    val current = intent.from == new.from &&
                            intent.to == new.to &&
                            intent.amountInput == new.amountInput
                    if (current) {
                        sendEffect(
                            SwapFailure(
                                result.error.getPrimaryText() ?: "S0001",
                                result.error.message,
                            ),
                        )
                    }
                }
            }

            // quoteReady() is non-null here because reduce sets executing only when it is. The
            // call's result comes back as Executed.
            SwapIntent.ExecutionUpdate -> if (!old.executing && new.executing) {
                val quote = new.quoteReady()!!
                consume { sendAction(SwapIntent.Executed(sessionRepository.execute(quote))) }
            }

            // The result toast: the order number, or the refusal; an expired quote is fetched again.
            is SwapIntent.Executed -> when (val result = intent.result) {
                is Success -> sendEffect(new.lastResult!!)
                is Failure -> {
                    // A missing code falls back to S0001. When the code equals QUOTE_EXPIRED,
                    // QuoteChanged is also sent, and reduce still checks its own conditions before
                    // refetching.
                    val code = result.error.getPrimaryText() ?: "S0001"
                    sendEffect(SwapFailure(code, result.error.message))
                    if (code == SessionRepository.QUOTE_EXPIRED) sendAction(SwapIntent.QuoteChanged())
                }
            }
            is SwapIntent.QuoteFailed -> sendEffect(SwapFailure("S0001", null))
            else -> Unit
        }
    }

    companion object {
        /**
         * Drops the shown quote, its expiry and seconds, and hides the confirmation. It is used on
         * every asset or amount edit and after a successful order.
         */
        private fun SwapState.withIdleQuote(): SwapState = copy(
            quoteUi = UiState.Idle,
            quoteExpiresAt = 0L,
            quoteSecondsLeft = 0,
            confirmVisible = false,
        )
    }

    /**
     * Any error that reaches onError becomes QuoteFailed, which clears both quoting and executing
     * so new requests pass the reduce gates again.
     */
    override fun onError(error: Throwable) {
        sendAction(SwapIntent.QuoteFailed(ExceptionError(error)))
    }
}
