/*
 * Checks the account stores' own rules without any server: form validation, the resend countdown,
 * and how each business error code affects state and effects. Stores get null repositories, so a
 * request that slipped past a rule would fail. Results that would come from the server are sent
 * straight in as result events, such as SendCodeResultEvent, CodeVerifyResultEvent and
 * SubmitResult. Tests wait on state with until and collect effects with effects(), both in the
 * shared scope.
 */
package com.bribenex.presentation.auth

import app.auth3.CodeVerifyResultEvent
import app.auth3.ConfirmPasswordFieldChange
import app.auth3.EmailChanged
import app.auth3.ErrorEffect
import app.auth3.LoginPasswordChanged
import app.auth3.LoginSubmitClicked
import app.auth3.NewPasswordFieldChange
import app.auth3.OldPasswordFieldChange
import app.auth3.SendCodeResultEvent
import app.auth3.ShowError
import app.auth3.ShowError3
import app.auth3.SubmitClick
import app.auth3.SubmitResult
import app.auth4.SendCodeMeta
import app.auth5.TokenListener
import app.auth6.BindResult
import app.auth6.CardResult
import app.auth6.DeviceResult
import app.auth6.RegisterResult
import app.auth6.ReportResult
import app.auth6.UnbindResult
import app.model.AppDispatchers
import app.model.CodeStatus
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Success
import app.time.SystemClock2
import com.bribenex.presentation.Store
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The account stores' own rules: the form checks, the code countdown and what each error code does. */
class AuthRulesTest {
    /**
     * IO and both Default slots are real dispatchers, so the tests wait on state with timeouts.
     */
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * This listener ignores every token event, for stores that need one but whose logouts are not
     * checked here.
     */
    private val noLogout = object : TokenListener {
        override fun onTokenEvent(status: app.auth5.TokenStatus, expiry: Long?) = Unit
    }

    /**
     * Suspends until the store's state passes the check, or fails the test after 10 s.
     */
    private suspend fun <S> Store<S, *, *>.until(what: (S) -> Boolean): S = withTimeout(10_000) { state.first(what) }

    /**
     * Each call starts its own collector in the shared scope, so call it before the actions whose
     * effects are checked.
     */
    private fun <E> Store<*, *, E>.effects(): MutableList<E> =
        CopyOnWriteArrayList<E>().also { seen -> scope.launch { effectFlow.collect { seen += it } } }

    // The stores below get no repository: a rule that let a request through would fail on it.
    private fun forgotStore() = ForgotPwdStore(
        UnbindResult(null, dispatchers), ReportResult(null, dispatchers), RegisterResult(null, dispatchers),
        SystemClock2(), scope, dispatchers,
    )

    @Test
    fun aMalformedOrEmptyEmailNeverReachesTheServer() = runBlocking<Unit> {
        // The login store gets no repository, so any login request that got past validation would
        // fail.
        val store = LoginStore(CardResult(null, null, dispatchers), emptyList(), scope, dispatchers)
        store.sendAction(LoginPasswordChanged("Passw0rd1"))
        // The first submit has a password but no email yet; the second has an email with no
        // at-sign. Both must be refused.
        store.sendAction(LoginSubmitClicked)
        store.sendAction(EmailChanged("someone.example.com"))
        store.sendAction(LoginSubmitClicked)
        val refused = store.until { it.fieldErrors.isNotEmpty() }
        assertEquals("auth.form.email.invalid", refused.fieldErrors["email"])
        // The 200 ms pause lets any request start before the checks; loading false and no error
        // code show none did.
        delay(200)
        assertFalse(store.state.value.loading)
        assertNull(store.state.value.errorCode)
    }

    @Test
    fun theResendCountdownRunsFromTheTimeTheCodeWasSent() = runBlocking<Unit> {
        val store = forgotStore()
        // Sent 59 s ago with a 60 s wait: the next tick ends the countdown.
        val sentAt = System.currentTimeMillis() - 59_000
        // The sent time is passed in with the result, so the countdown can start part-way through.
        store.sendAction(SendCodeResultEvent(Success(SendCodeMeta(60, 300)), sentAt))
        // The state first reports the full 60 s; the countdown then works from the sent time,
        // leaving 60 − 59 = 1 s, so the wait below ends within its 5 s.
        assertEquals(60, store.until { it.codeStatus == CodeStatus.LIVE }.resendRemainingSec)
        withTimeout(5_000) { store.state.first { it.resendRemainingSec == 0 } }
        // After a further 1.5 s the value must still be 0, so the countdown neither goes below
        // zero nor restarts.
        delay(1_500)
        assertEquals(0, store.state.value.resendRemainingSec)
    }

    @Test
    fun aWrongCodeStaysOnTheFieldAndAnEndedChallengeClearsIt() = runBlocking<Unit> {
        val store = forgotStore()
        val effects = store.effects()
        store.sendAction(SendCodeResultEvent(Success(SendCodeMeta(60, 300)), System.currentTimeMillis()))
        store.sendAction(app.auth3.CodeChangedEvent("123456"))
        // A1003 is expected to put a hint under the code field and keep what was typed.
        store.sendAction(CodeVerifyResultEvent(Failure(BusinessError("A1003", "wrong"))))
        val wrong = store.until { it.fieldErrors.containsKey("code") }
        assertEquals("auth.error.codeInvalid", wrong.fieldErrors["code"])
        assertEquals("123456", wrong.code)

        // A1060 resets the code step to NONE and clears the typed code.
        store.sendAction(CodeVerifyResultEvent(Failure(BusinessError("A1060", "challenge"))))
        val ended = store.until { it.codeStatus == CodeStatus.NONE }
        assertEquals("", ended.code)
        delay(200)
        // Only the ended challenge is told as a message; the wrong code shows on its field.
        assertEquals(listOf("A1060"), effects.filterIsInstance<ShowError>().map { it.code })
    }

    @Test
    fun aDeletionRefusedForThePasswordOrAnUsedChallengeSaysSoWhereItBelongs() = runBlocking<Unit> {
        // Only result events are sent, so the null repository is never called.
        val store = DeleteAccountStore(BindResult(null, dispatchers), noLogout, SystemClock2(), scope, dispatchers)
        val effects = store.effects()
        // A1001 is expected to land under the password field.
        store.sendAction(SubmitResult(Failure(BusinessError("A1001", "wrong password"))))
        assertEquals("auth.delete.error.password", store.until { it.fieldErrors.isNotEmpty() }.fieldErrors["password"])
        store.sendAction(SubmitResult(Failure(BusinessError("A1062", "used"))))
        val shown = withTimeout(5_000) {
            // Polls every 20 ms until the first ShowError3 arrives; the 5 s timeout fails the test
            // if none does.
            while (effects.none { it is ShowError3 }) delay(20)
            effects.filterIsInstance<ShowError3>()
        }
        // A1062 is the only code sent as a message, so the A1001 before it produced no message.
        assertEquals(listOf("A1062"), shown.map { it.code })
        assertEquals("auth.error.challengeExpired", shown.single().hintKey)
    }

    @Test
    fun aNewPasswordLikeTheOldOneAndAMismatchAreBothFlaggedWithoutARequest() = runBlocking<Unit> {
        val store = ChangeLoginPasswordStore(DeviceResult(null, dispatchers), noLogout, scope, dispatchers)
        store.sendAction(OldPasswordFieldChange("Passw0rd1"))
        // The new password equals the old one and the confirmation differs, so two separate rules
        // are broken at once.
        store.sendAction(NewPasswordFieldChange("Passw0rd1"))
        store.sendAction(ConfirmPasswordFieldChange("Passw0rd2"))
        store.sendAction(SubmitClick)
        val flagged = store.until { it.fieldErrors.isNotEmpty() }
        // Both errors are reported on a single submit, each under its own field.
        assertEquals("auth.error.pwdSameAsOld", flagged.fieldErrors["newPassword"])
        assertEquals("auth.form.pwd.mismatch", flagged.fieldErrors["confirmPassword"])
        assertFalse(flagged.submitting)
        assertTrue(store.effects().isEmpty())
    }
}
