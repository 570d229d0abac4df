/*
 * Runs a buy screen as a reducer with side effects: reduce maps each BuyEvent to a new BuyState,
 * and applyEffect compares old and new state so repository work starts only on the transition that
 * asked for it. ScreenOpened requests a quote, which comes back as QuoteLoaded. Retry places an
 * order for the shown quote, and success sends Place, which starts polling held in pendingJob.
 * StatusLoaded updates the result, and a final status cancels the poll, while failures arrive as
 * LoadFailed.
 */
package com.bribenex.presentation.buy

import kotlinx.coroutines.CoroutineScope
import app.quote.AmountTyped
import app.quote.BuyEvent
import app.quote.BuyState
import app.quote.CheckStatus
import app.quote.ClearError
import app.quote.Dismiss
import app.quote.LoadFailed
import app.quote.Place
import app.quote.PollStop
import app.quote.StatusLoaded
import app.quote.pollOrderStatus
import app.quote.QuoteLoaded
import app.quote.Reset
import app.quote.Retry
import app.quote.ScreenOpened
import app.quote.Submit
import app.quote.Toast
import com.bribenex.presentation.Store
import app.model.AppDispatchers
import app.model.Crypto
import app.model.Fiat
import app.model.OrderStatus
import errorinfo.code
import errorinfo.message
import kotlinx.coroutines.Job
import app.pair.ConfigSource
import app.buy.BuyQuote
import app.buy.BuyRepository
import app.pair.ThemeProvider
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import ui.state.AddressFieldsData
import uistate.ContentEmpty as Idle
import uistate.Loading
import ui.state.UiError

/**
 * The initial state pairs Fiat.HKD with Crypto.USDT and an Idle quote, so nothing is fetched until
 * ScreenOpened arrives with a valid amount.
 */
class BuyStore(
    private val purchaseRepository: BuyRepository,
    themeProvider: ThemeProvider,
    configSource: ConfigSource,
    scope: CoroutineScope,
    dispatchers: AppDispatchers
) : Store<BuyState, BuyEvent, Any>(
    BuyState(Fiat.HKD, Crypto.USDT, "", null, false, Idle, false, false, false, null),
    scope,
    dispatchers
) {

    /**
     * Holds the job from the latest Place; it is cancelled before a new poll starts and when a
     * final status ends polling, so this store keeps at most one poll running.
     */
    private var pendingJob: Job? = null

    override fun reduce(state: BuyState, intent: BuyEvent): BuyState {
        return when (intent) {
            is Submit -> {
                // A currency change is refused while an order is placing or polling; otherwise the
                // quote drops to Idle and the old amount is rechecked against the new currency's
                // decimals.
                if (intent.fiat != state.fiat && !state.ordering && !state.polling) {
                    val cleared = state.copy(quoteUi = Idle)
                    cleared.copy(
                        fiat = intent.fiat,
                        inputError = amountError(cleared.amountInput, intent.fiat.maxDecimals())
                    )
                } else state
            }

            is AmountTyped -> {
                // Edits are frozen during an order; any other edit discards the quote, which was
                // priced for the previous amount.
                if (state.ordering || state.polling) state
                else {
                    val cleared = state.copy(quoteUi = Idle)
                    cleared.copy(
                        amountInput = intent.raw,
                        inputError = amountError(intent.raw, state.fiat.maxDecimals())
                    )
                }
            }

            ScreenOpened -> {
                // Only a non-blank, error-free amount with no quote or order in flight moves to
                // quoting; applyEffect keys off that flip to send exactly one request.
                if (!state.amountInput.isBlank() && state.inputError == null && !state.quoting && !state.ordering) {
                    state.copy(
                        quoting = true,
                        quoteUi = Loading
                    )
                } else state
            }

            is QuoteLoaded -> {
                // The reply counts only if currency and amount still match what was sent; a stale
                // reply, for example after an edit, just clears quoting and leaves the Idle quote.
                if (intent.fiat == state.fiat && intent.amountInput == state.amountInput) {
                    when (val quote = intent.quote) {
                        is Success -> state.copy(
                            quoting = false,
                            quoteUi = AddressFieldsData(quote.value)
                        )

                        is Failure -> state.copy(
                            quoting = false,
                            quoteUi = UiError(
                                quote.error.code(),
                                quote.error.message
                            )
                        )
                    }
                } else state.copy(quoting = false)
            }

            // Pay now: an order is placed only for a shown quote, with nothing else in flight.
            Retry -> if (state.quoteUi is AddressFieldsData && !state.quoting && !state.ordering && !state.polling) {
                // Ordering is the flag applyEffect waits for, and while it is set, typing,
                // currency changes and new quotes are refused.
                state.copy(ordering = true)
            } else state

            is Dismiss -> throw NoWhenBranchMatchedException()
            // The order is placed: its status shows as pending payment while polling runs.
            Place -> state.copy(ordering = false, polling = true, resultVisible = true, orderResult = OrderStatus.PENDING_PAYMENT)
            CheckStatus -> state
            // A final status ends the polling.
            is StatusLoaded -> if (state.resultVisible) state.copy(orderResult = intent.status, polling = state.polling && !intent.status.isFinal) else state
            PollStop -> state.copy(polling = false)
            // Once hidden, the result ignores StatusLoaded, and CheckStatus stops fetching.
            Reset -> state.copy(resultVisible = false, orderResult = null)
            is ClearError -> throw NoWhenBranchMatchedException()

            is LoadFailed -> state.copy(
                quoting = false,
                quoteUi = if (state.quoteUi is Loading) UiError(null) else state.quoteUi,
                ordering = false,
                orderResult = null
            )
        }
    }

    override fun applyEffect(intent: BuyEvent, old: BuyState, new: BuyState) {
        when (intent) {
            ScreenOpened -> {
                // A ScreenOpened that reduce refused starts nothing; fiat, crypto and amount are
                // read before consume so QuoteLoaded carries the values the request used.
                if (!old.quoting && new.quoting) {
                    val amount = new.amountInput
                    val fiat = new.fiat
                    val crypto = new.crypto
                    consume {
                        sendAction(QuoteLoaded(fiat, amount, purchaseRepository.quote(fiat, crypto, amount)))
                    }
                }
            }

            is QuoteLoaded -> {
                val failure = intent.quote as? Failure
                // Only a failure that still matches the current input raises a Toast, with S0001
                // when the error gives no code; stale failures stay silent.
                if (failure != null && intent.fiat == new.fiat && intent.amountInput == new.amountInput) {
                    sendEffect(
                        Toast(
                            failure.error.code() ?: "S0001",
                            failure.error.message
                        )
                    )
                }
            }

            Retry -> {
                if (!old.ordering && new.ordering) {
                    // The cast holds because reduce sets ordering only while quoteUi is
                    // AddressFieldsData; a failed order sends LoadFailed, which clears ordering.
                    val quote = (new.quoteUi as AddressFieldsData<BuyQuote>).data
                    consume {
                        when (val order = purchaseRepository.placeOrder(quote)) {
                            is Success -> sendAction(Place)
                            is Failure -> sendAction(LoadFailed(order.error))
                        }
                    }
                }
            }

            is Dismiss -> throw NoWhenBranchMatchedException()

            Place -> {
                if (!old.polling && new.polling) {
                    pendingJob?.cancel()
                    pendingJob = consume { pollOrderStatus(this) }
                }
            }

            // A failed status fetch sends nothing, so the shown status stays as it was.
            CheckStatus -> if (new.resultVisible) consume {
                when (val status = purchaseRepository.orderStatus()) {
                    is Success -> sendAction(StatusLoaded(status.value))
                    is Failure -> Unit
                }
            }
            is StatusLoaded -> if (old.polling && !new.polling) pendingJob?.cancel()
            PollStop -> {}
            is ClearError -> {}
            is LoadFailed -> sendEffect(Toast("S0001", null))
            is Submit -> {}
            is AmountTyped -> {}
            Reset -> {}
        }
    }

    // Returns the error key for an invalid amount, or null when the amount is blank or valid.
    private fun amountError(raw: String, decimals: Int): String? {
        // A blank field counts as no error, so clearing the input never shows a message.
        if (raw.isBlank()) return null
        // With decimals = 2, "12.5" and ".5" pass; "12.345" fails on three fractional digits,
        // "123456789" on nine integer digits, and "0.00" because no digit is 1 to 9.
        val valid = raw != "." &&
            raw.count { it == '.' } <= 1 &&
            raw.all { it.isDigit() || it == '.' } &&
            raw.substringBefore('.').length <= 8 &&
            raw.substringAfter('.', "").length <= decimals &&
            raw.any { it in '1'..'9' }
        return if (valid) null else "buy.error.amountInvalid"
    }

    override fun onError(throwable: Throwable) {
        // A thrown error becomes LoadFailed, which clears quoting and ordering, turns a Loading
        // quote into UiError(null) and shows a Toast with S0001.
        sendAction(LoadFailed(ExceptionError(throwable)))
    }
}
