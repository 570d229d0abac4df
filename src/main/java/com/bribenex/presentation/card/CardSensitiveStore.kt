/*
 * Drives the card's sensitive-detail screen as a state machine. A pay-password submit sets the
 * verifying flag, and only that change launches the input coroutine. loadSensitiveData verifies
 * the password, fetches the detail URL and feeds the outcome back as UrlResult. reduce then builds
 * the web spec or stores the error fields, and applyEffect turns failures into one-off effects.
 */
package com.bribenex.presentation.card

import app.auth6.PaymentVerifyCoroutine
import app.auth6.TokenResult
import app.card4.CardVerifyCall
import app.card4.StorageBundle
import cardflow.CardSensitiveEffect
import app.card2.CardSensitiveIntent
import app.card2.CardSensitiveState
import app.card2.Dismiss
import cardflow.NavigateToWeb
import app.card2.Reset
import app.card2.sensitiveInputCoroutine
import app.card2.SubmitPayPwd
import app.card2.UrlResult
import cardflow.VerifyDone
import com.bribenex.presentation.Store
import app.model.AppDispatchers
import app.model.PayPassword
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import errorinfo.message
import app.auth8.SecurityLevel
import app.auth8.WebContentSpec
import webcontent.generateUuid
import webcontent.normalizeOrigins

/**
 * Verifies the pay password for the VIEW_CARD scenario, then loads the card's
 * sensitive-detail web content. Error codes A1019/A1020 raise [VerifyDone];
 * any other failure raises [NavigateToWeb] with the error code and message.
 */
class CardSensitiveStore(
    val cardId: String,
    val cardViewUseCase: TokenResult,
    val cardDetailUseCase: StorageBundle,
    scope: CoroutineScope,
    dispatchers: AppDispatchers
) : Store<CardSensitiveState, CardSensitiveIntent, CardSensitiveEffect>(CardSensitiveState(false, null, null, null), scope, dispatchers) {

    override fun reduce(state: CardSensitiveState, intent: CardSensitiveIntent): CardSensitiveState {
        return when (intent) {
            is SubmitPayPwd -> if (state.verifying) state else state.copy(verifying = true, errorCode = null, errorMsg = null)
            Reset -> state.copy(webSpec = null, errorCode = null, errorMsg = null)
            is UrlResult -> when (val result = intent.result) {
                is Success -> {
                    val url = result.value
                    // Each successful result gets a new session id. When allowedOrigin is null,
                    // the page URL itself is used as the only allowed origin.
                    state.copy(verifying = false, webSpec = WebContentSpec(
                        url = url.url, sessionId = generateUuid(),
                        allowedOrigins = normalizeOrigins(url.allowedOrigin ?: url.url),
                        expireSec = url.expireSec, securityProfile = SecurityLevel.SECURE
                    ))
                }
                is Failure -> state.copy(
                    verifying = false,
                    errorCode = (result.error as? BusinessError)?.code ?: "S0001",
                    errorMsg = result.error.message
                )
            }
            // Only the web content is cleared; the error fields stay until Reset or the next
            // submit.
            Dismiss -> state.copy(webSpec = null)
        }
    }

    /**
     * A failed verification is sent as a failed UrlResult and skips the detail call, so reduce and
     * applyEffect handle it like a failed load. Each call runs on its own use case's I/O
     * dispatcher.
     */
    suspend fun loadSensitiveData(payPassword: String) {
        val scenario = PayPassword("VIEW_CARD", cardId)
        when (val auth = withContext(cardViewUseCase.config.ioDispatcher) {
            PaymentVerifyCoroutine(scenario, cardViewUseCase, payPassword).verify() }) {
            is Failure -> { sendAction(UrlResult(Failure(auth.error))); return }
            is Success -> {
                val proof = auth.value
                val result = withContext(cardDetailUseCase.analytics.ioDispatcher,
                    CardVerifyCall(authProof = proof, cardDetailUseCase = cardDetailUseCase, cardId = cardId))
                sendAction(UrlResult(result))
            }
        }
    }

    override fun applyEffect(intent: CardSensitiveIntent, oldState: CardSensitiveState, newState: CardSensitiveState) {
        when (intent) {
            is SubmitPayPwd -> if (!oldState.verifying && newState.verifying) consume { sensitiveInputCoroutine(this, intent) }
            Reset -> Unit
            is UrlResult -> when (val r = intent.result) {
                is Success -> Unit
                is Failure -> {
                    // The code is null for non-business errors, so NavigateToWeb then gets the
                    // same S0001 fallback that reduce stores.
                    val code = (r.error as? BusinessError)?.code
                    if (code == "A1019" || code == "A1020") sendEffect(VerifyDone)
                    else sendEffect(NavigateToWeb(code ?: "S0001", r.error.message))
                }
            }
            Dismiss -> Unit
        }
    }

    /**
     * A thrown error ends verification as an ExceptionError failure, so it leads to NavigateToWeb
     * with S0001.
     */
    override fun onError(error: Throwable) { sendAction(UrlResult(Failure(ExceptionError(error)))) }
}
