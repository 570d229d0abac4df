/*
 * Checks how ChangeEmailStore handles server refusals, with no network involved. Answers
 * implements EmailValidator and returns results that each test sets before it builds the store.
 * The store gets a proxy ApiService that answers every call with null, so no session snapshot is
 * available to it. Each test passes the current-address stage with toNewStep and then sends the
 * actions for its case. It waits for fieldErrors or a step change and compares the map of field
 * names to message keys.
 */
package com.bribenex.presentation.security

import app.auth2.SessionPair
import app.auth4.SendCodeMeta
import app.auth5.TokenListener
import app.auth5.TokenStatus
import app.domain.EmailValidator
import app.flows.ChangeEmailState
import app.flows.CodeType
import app.flows.NewCodeChanged
import app.flows.NewEmailChanged
import app.flows.OldCodeChanged
import app.model.AppDispatchers
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.session.ApiService
import app.session2.CardFetcher
import app.time.SystemClock2
import emailchange.ChangeEmailOpen
import emailchange.SendNewCode
import emailchange.SendOldCode
import emailchange.SubmitChange
import emailchange.VerifyOldCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/** The change-email store's rules, with the server's answers given by the test. */
class ChangeEmailStoreTest {
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)

    /**
     * The mutable fields let a test swap out one answer. Every default is success, and
     * sendOldEmailCode always succeeds.
     */
    private class Answers : EmailValidator {
        var verify: Result<Unit> = Success(Unit)
        var sendNew: Result<SendCodeMeta> = Success(SendCodeMeta(0, 300))
        var submit: Result<Unit> = Success(Unit)
        override suspend fun sendOldEmailCode(): Result<SendCodeMeta> = Success(SendCodeMeta(0, 300))
        override suspend fun verifyOldEmailCode(code: String) = verify
        override suspend fun sendNewEmailCode(newEmail: String) = sendNew
        override suspend fun submitNewEmail(newEmail: String, code: String) = submit
    }

    private fun store(answers: Answers): ChangeEmailStore {
        // The dynamic proxy returns null from every ApiService method.
        val session = java.lang.reflect.Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(ApiService::class.java),
        ) { _, _, _ -> null } as ApiService
        val tokens = object : TokenListener {
            override fun onTokenEvent(status: TokenStatus, expiry: Long?) = Unit
        }
        return ChangeEmailStore(
            SessionPair(answers, dispatchers), CardFetcher(session), tokens, SystemClock2(),
            CoroutineScope(SupervisorJob()), dispatchers,
        )
    }

    /**
     * This waits up to 10 s for the first matching state.
     */
    private suspend fun ChangeEmailStore.until(what: (ChangeEmailState) -> Boolean) = withTimeout(10_000) { state.first(what) }

    /** Through the current address's code to the new address step. */
    private suspend fun ChangeEmailStore.toNewStep() {
        // The old code must be sent, with the deadline set, before it can be verified, hence the
        // wait before the code is entered.
        sendAction(SendOldCode)
        until { !it.sendingOldCode && it.oldResendDeadlineMs > 0 }
        sendAction(OldCodeChanged("123456"))
        // There is no wait after VerifyOldCode. Callers wait for the outcome they expect: NEW_CODE
        // or a field error.
        sendAction(VerifyOldCode)
    }

    @Test
    fun aWrongCodeForTheCurrentAddressIsMarkedAtItsField() = runBlocking<Unit> {
        val answers = Answers().apply { verify = Failure(BusinessError("A1003", "Wrong code")) }
        val store = store(answers)
        store.toNewStep()
        // The refused verify keeps the step at OLD_CODE and marks only the oldCode field.
        val state = store.until { it.fieldErrors.isNotEmpty() }
        assertEquals(CodeType.OLD_CODE, state.step)
        assertEquals(mapOf("oldCode" to "security.error.badCode"), state.fieldErrors)
    }

    @Test
    fun theNewAddressMustDifferFromTheCurrentOne() = runBlocking<Unit> {
        val store = store(Answers())
        store.sendAction(ChangeEmailOpen)
        store.toNewStep()
        store.until { it.step == CodeType.NEW_CODE }
        // With no session the current address is blank, so any address passes; here it is set.
        store.sendAction(app.flows.CurrentEmailResolved("Me@Example.com"))
        // The new address differs from the current one only in case and in the spaces around it.
        // The expected sameEmail error therefore shows that the comparison trims and ignores case.
        store.sendAction(NewEmailChanged(" me@example.com "))
        store.sendAction(SendNewCode)
        val state = store.until { it.fieldErrors.isNotEmpty() }
        assertEquals(mapOf("newEmail" to "security.error.sameEmail"), state.fieldErrors)
        // sendingNewCode is false, so the refusal leaves no send in progress.
        assertEquals(false, state.sendingNewCode)
    }

    @Test
    fun aLostChallengeSendsTheFormBackToTheCurrentAddress() = runBlocking<Unit> {
        // When sending the new code fails with A1060, the store goes back to OLD_CODE, clears the
        // code that was entered and marks oldCode.
        val answers = Answers().apply { sendNew = Failure(BusinessError("A1060", "Challenge invalid")) }
        val store = store(answers)
        store.toNewStep()
        store.until { it.step == CodeType.NEW_CODE }
        store.sendAction(NewEmailChanged("new@example.com"))
        store.sendAction(SendNewCode)
        val state = store.until { it.step == CodeType.OLD_CODE }
        assertEquals("", state.oldCode)
        assertEquals(mapOf("oldCode" to "security.error.badCode"), state.fieldErrors)
    }

    @Test
    fun aTakenAddressIsMarkedAtTheNewAddress() = runBlocking<Unit> {
        // Only submit fails here, so the flow reaches SubmitChange before A1009 comes back.
        val answers = Answers().apply { submit = Failure(BusinessError("A1009", "E-mail already registered")) }
        val store = store(answers)
        store.toNewStep()
        store.until { it.step == CodeType.NEW_CODE }
        store.sendAction(NewEmailChanged("taken@example.com"))
        store.sendAction(SendNewCode)
        // The store submits only after pendingActive shows the new code was sent.
        store.until { it.pendingActive }
        store.sendAction(NewCodeChanged("654321"))
        store.sendAction(SubmitChange)
        val state = store.until { it.fieldErrors.isNotEmpty() }
        // A1009 is reported at the newEmail field with the emailTaken key.
        assertEquals(mapOf("newEmail" to "security.error.emailTaken"), state.fieldErrors)
    }
}
