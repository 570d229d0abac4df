/*
 * Puts sign-out behind a confirmation. ConfirmLogout acts only while the confirmation is shown and
 * nothing is in flight, and applyEffect then launches logoutAfterDelay. LoggedOut, which onError
 * also dispatches, resets both flags and sends sessionManager a UserLogout token event, so it is
 * notified even when the request throws.
 */
package com.bribenex.presentation.auth

import authflow.LogoutAction
import app.auth3.logoutAfterDelay
import app.auth3.LogoutState
import com.bribenex.presentation.Store
import app.auth6.PaymentRepository
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import app.model.AppDispatchers
import app.auth5.TokenListener
import app.auth5.TokenStatus

/**
 * 登出 Store：管理确认弹窗（[LogoutState.confirming]）与登出请求在飞状态（[LogoutState.inFlight]）。
 * 请求在飞时 [LogoutAction.OpenConfirm] / [LogoutAction.CancelConfirm] 不改变状态。
 */
internal class LogoutStore(
    val logoutApi: PaymentRepository,
    val sessionManager: TokenListener,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<LogoutState, LogoutAction, Any>(
    initialState = LogoutState(false, false),
    scope = scope,
    dispatchers = dispatchers,
) {
    override fun onError(throwable: Throwable) {
        // 出错时同样走 LoggedOut 收口。
        Logger2.sink.warn(throwable) { "logout failed" }
        sendAction(LogoutAction.LoggedOut)
    }

    override fun reduce(
        state: LogoutState,
        action: LogoutAction,
    ): LogoutState =
        when (action) {
            // The positional arguments are confirming, then inFlight, so OpenConfirm from idle
            // yields (true, false).
            LogoutAction.OpenConfirm -> if (state.inFlight) state else LogoutState(true, state.inFlight)
            LogoutAction.CancelConfirm -> if (state.inFlight) state else LogoutState(false, state.inFlight)
            // 已在飞则 no-op，防快速双击触发两次登出请求。
            LogoutAction.ConfirmLogout ->
                if (state.confirming && !state.inFlight) LogoutState(false, true) else state
            LogoutAction.LoggedOut -> LogoutState(false, false)
        }

    override fun applyEffect(
        action: LogoutAction,
        oldState: LogoutState,
        newState: LogoutState,
    ) {
        when (action) {
            LogoutAction.ConfirmLogout -> {
                // ConfirmLogout without an open confirmation leaves state unchanged, so this edge
                // check launches nothing.
                if (!oldState.inFlight && newState.inFlight) {
                    consume { logoutAfterDelay(this) }
                } else {
                    return
                }
            }

            LogoutAction.LoggedOut -> {
                // Runs for every LoggedOut, whatever its source.
                sessionManager.onTokenEvent(TokenStatus.UserLogout, null)
            }

            LogoutAction.OpenConfirm -> Unit
            LogoutAction.CancelConfirm -> Unit
        }
    }
}
