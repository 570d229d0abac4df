/*
 * Runs card freeze and unfreeze, plus a gate before showing sensitive card details, as a reducer
 * with side effects. Request or RequestSensitive sets gating, and applyEffect asks
 * permissionChecker and feeds the answer back as GateResolvedEvent. Without approval the state
 * asks for a pay password; with it, a sensitive view opens or the action becomes pending. Confirm
 * verifies the typed pay password, calls freeze or unfreeze, and reports through
 * ActionResultEvent, which resets the state on success or keeps the pending action with an error
 * for another try.
 */
package com.bribenex.presentation.card

import kotlinx.coroutines.CoroutineScope
import app.auth6.TokenResult
import app.card2.ActionResultEvent
import app.card2.Cancel
import app.card2.CardAction
import app.card2.CardActionEvent
import app.card2.CardActionGate
import app.card2.CardActionState
import app.card2.CardEvent
import app.card2.Clear
import app.card2.PayPasswordEvent
import app.card2.Confirm
import app.card2.GateRequest
import app.card2.GateResolvedEvent
import app.card2.GoSensitiveEvent
import app.card2.PayPwdChanged
import app.card2.PendingCardAction
import app.card2.Request
import app.card2.RequestSensitive
import app.card2.ShowErrorMessageEvent
import app.card2.SucceededEvent
import app.card2.ViewSensitive
import app.card3.AccountStatus
import app.card4.ExportBundle
import app.card4.freeze
import app.card4.unfreeze
import app.card4.CoreServicesBundle
import com.bribenex.presentation.Store
import app.model.AppDispatchers
import app.auth6.PaymentVerifyCoroutine
import app.model.PayPassword
import errorinfo.code
import errorinfo.message
import app.auth8.ComposeUtils
import kotlinx.coroutines.withContext
import app.time.SystemClock2
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import app.session2.ApprovalGateway

class CardActionStore(
    private val freezeRepository: CoreServicesBundle,
    private val unfreezeRepository: ExportBundle,
    private val cardService: TokenResult,
    private val permissionChecker: ApprovalGateway,
    private val idGenerator: SystemClock2,
    scope: CoroutineScope,
    dispatchers: AppDispatchers
) : Store<CardActionState, CardActionEvent, CardEvent>(
    CardActionState(),
    scope,
    dispatchers
) {

    /**
     * Counts confirms that passed canSubmit, so two submits in the same millisecond still get
     * distinct request ids.
     */
    private var requestCounter: Int = 0

    override fun reduce(state: CardActionState, intent: CardActionEvent): CardActionState {
        val submitting = state.submitting
        return when (intent) {
            is Request -> {
                // Outside submission a new request replaces the whole state, dropping any pending
                // action, typed password and error.
                if (submitting) state
                else CardActionState(gating = CardActionGate(intent.cardId, intent.action))
            }

            is RequestSensitive -> if (submitting) state
            else CardActionState(gating = ViewSensitive(intent.cardId))

            is GateResolvedEvent -> {
                val request = intent.request
                // An answer for a gate that is no longer current, such as one overtaken by a newer
                // Request, is dropped.
                if (state.gating != request) state
                else if (!intent.hasPayPassword) CardActionState(payPasswordRequired = true)
                else when (request) {
                    is ViewSensitive -> CardActionState()
                    is CardActionGate -> CardActionState(
                        pending = PendingCardAction(
                            request.cardId,
                            request.action
                        )
                    )
                }
            }

            // Unlike Cancel, this resets even during submission, and applyEffect then sends
            // PayPasswordEvent.
            Clear -> CardActionState()

            is PayPwdChanged -> state.copy(
                payPwd = ComposeUtils.extractDigits(intent.value),
                errorCode = null,
                errorMessage = null
            )

            // Mid-submission Cancel is ignored, so the running card call still lands in the state
            // that started it.
            Cancel -> if (submitting) state else CardActionState()

            Confirm -> when {
                // When canSubmit fails, Confirm changes nothing, and applyEffect repeats the same
                // check on the old state before sending anything.
                !state.canSubmit() -> state
                else -> state.copy(submitting = true)
            }

            is ActionResultEvent -> when (val result = intent.result) {
                is Success -> CardActionState()
                is Failure -> state.copy(
                    submitting = false,
                    errorCode = result.error.code() ?: "S0001",
                    errorMessage = result.error.message,
                    gating = null
                )
            }
        }
    }

    override fun applyEffect(
        intent: CardActionEvent,
        old: CardActionState,
        new: CardActionState
    ) {
        // Effects compare against the gate held before reduce ran, since reduce replaces or clears
        // gating on most events.
        val gating = old.gating
        when (intent) {
            is Request -> {
                val requested = new.gating
                // A gate equal to the previous one starts no second permission lookup.
                if (requested != null && requested != gating) {
                    consume { resolveGate(requested) }
                }
            }

            is RequestSensitive -> {
                val requested = new.gating
                if (requested != null && requested != gating) {
                    consume { resolveGate(requested) }
                }
            }

            is GateResolvedEvent -> {
                val request = intent.request
                // This mirrors the check in reduce: only a current gate resolved with a pay
                // password acts, and only ViewSensitive sends GoSensitiveEvent.
                if (gating == request && intent.hasPayPassword) {
                    val sensitive = request as? ViewSensitive
                    if (sensitive != null) sendEffect(GoSensitiveEvent(sensitive.cardId))
                }
            }

            Clear -> sendEffect(PayPasswordEvent)

            Confirm -> {
                if (old.canSubmit()) {
                    // With currentEpochMillis 1000 and two earlier passing confirms this yields
                    // "1000-3"; the counter rises even when pending is null.
                    val requestId = "${idGenerator.currentEpochMillis()}-${++requestCounter}"
                    val pending = old.pending
                    if (pending != null) {
                        val payPwd = old.payPwd
                        consume { performCardAction(pending, payPwd, requestId) }
                    }
                }
            }

            is ActionResultEvent -> when (val result = intent.result) {
                is Success -> {
                    // USER_FROZEN picks card.toast.frozen; any other status picks
                    // card.toast.unfrozen.
                    val data = result.value
                    sendEffect(
                        SucceededEvent(
                            data.cardId,
                            data.status,
                            if (data.status == AccountStatus.USER_FROZEN) "card.toast.frozen"
                            else "card.toast.unfrozen"
                        )
                    )
                }

                is Failure -> sendEffect(
                    ShowErrorMessageEvent(
                        result.error.code() ?: "S0001",
                        result.error.message
                    )
                )
            }

            Cancel -> {}
            is PayPwdChanged -> {}
        }
    }

    private suspend fun resolveGate(request: GateRequest) {
        // The request travels with the answer so reduce can match it against the current gating.
        val hasPayPassword = permissionChecker.isApproved()
        sendAction(GateResolvedEvent(request, hasPayPassword))
    }

    private suspend fun performCardAction(
        pending: PendingCardAction,
        payPwd: String,
        requestId: String
    ) {
        val cardId = pending.cardId
        // FREEZE maps to FREEZE_CARD and every other action to UNFREEZE_CARD as the type given to
        // PayPassword.
        val actType = if (pending.action == CardAction.FREEZE) "FREEZE_CARD" else "UNFREEZE_CARD"
        val request = PaymentVerifyCoroutine(PayPassword(actType, cardId), cardService, payPwd)

        // A failed verification reports at once and returns, so no freeze or unfreeze runs without
        // a proof.
        val verification = withContext(cardService.config.ioDispatcher) {
            request.verify()
        }
        val proof = when (verification) {
            is Success -> verification.value
            is Failure -> {
                sendAction(ActionResultEvent(Failure(verification.error)))
                return
            }
        }

        // Each action runs on its own bundle's IO dispatcher with the proof and the request id
        // from applyEffect, and success or failure returns through ActionResultEvent.
        val result = when (pending.action) {
            CardAction.FREEZE -> withContext(freezeRepository.analytics.ioDispatcher) {
                freezeRepository.freeze(proof, cardId, requestId)
            }

            CardAction.UNFREEZE -> withContext(unfreezeRepository.analytics.ioDispatcher) {
                unfreezeRepository.unfreeze(proof, cardId, requestId)
            }
        }
        sendAction(ActionResultEvent(result))
    }

    override fun onError(throwable: Throwable) {
        // A thrown error becomes a failed ActionResultEvent, so reduce clears submitting and
        // gating and applyEffect shows ShowErrorMessageEvent.
        sendAction(ActionResultEvent(Failure(ExceptionError(throwable))))
    }
}
