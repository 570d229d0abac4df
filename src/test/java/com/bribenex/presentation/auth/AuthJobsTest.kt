/*
 * Drives each account job through its store: login, registration, password reset, password change,
 * account deletion and logout. The stores run on the app's real repositories and services, which
 * reach the StandIn server over Ktor. Setup builds two clients: raw, which sends no token, and
 * signed, which adds the current session token to each request. It also builds an encryptor whose
 * public key is fetched over raw. Tests read sent codes and sessions straight from the server's
 * Store under its lock. They observe stores through until, effects and wait, and they observe
 * forced logouts through Ended.
 */
package com.bribenex.presentation.auth

import android.app.Application
import app.auth.AuthRepository
import app.auth.AuthRepository2
import app.auth.AuthService
import app.auth.CredentialHelper
import app.auth.DeactivationService
import app.auth3.CodeChanged
import app.auth3.CodeChangedEvent
import app.auth3.CodeChangedIntent
import app.auth3.ConfirmPasswordFieldChange
import app.auth3.Deleted
import app.auth3.DeliveryStatus
import app.auth3.EmailChanged
import app.auth3.EmailChangedAction
import app.auth3.EmailChangedEvent
import app.auth3.LoginMethod
import app.auth3.LoginPasswordChanged
import app.auth3.LoginSubmitClicked
import app.auth3.LoginSucceeded
import app.auth3.NavigateEffect
import app.auth3.NewPasswordFieldChange
import app.auth3.OldPasswordFieldChange
import app.auth3.OpenLegalAction
import app.auth3.PasswordChangeDone
import app.auth3.PasswordChanged
import app.auth3.PasswordChangedAction
import app.auth3.PasswordChangedEvent
import app.auth3.PasswordConfirmChangedAction
import app.auth3.PasswordConfirmChangedEvent
import app.auth3.ReasonChanged
import app.auth3.RecoveryMethod
import app.auth3.ResetMode
import app.auth3.ShowError3
import app.auth3.ShowError2
import app.auth3.SubmitClick
import app.auth3.VerificationPassedAction
import app.auth3.VerificationPassedEvent
import app.auth4.SessionSnapshot
import app.auth5.TokenListener
import app.auth5.TokenStatus
import app.auth6.BindResult
import app.auth6.CardResult
import app.auth6.DeviceResult
import app.auth6.PayResult
import app.auth6.PaymentRepository
import app.auth6.PollResult
import app.auth6.QueryResult
import app.auth6.RegisterResult
import app.auth6.ReportResult
import app.auth6.UnbindResult
import app.config3.AppConfig2
import app.crypto.PublicKeyProvider
import app.crypto.RsaOaepEncryptor
import app.device.DeviceRepository
import app.di.StandIn
import app.language.AboutRepository
import app.model.AboutLinkType
import app.model.AppDispatchers
import app.model.CodeStatus
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Success
import app.prefs.LanguageRepository
import app.prefs.PrefsStore
import app.session.ApiService
import app.session2.LanguagePreferences
import app.session2.ThemeModeStore
import app.time.SystemClock2
import authflow.LogoutAction
import authflow.RegistrationCompleted
import authflow.ResetSucceeded
import authflow.SendCodeClicked
import authflow.SendCodeIntent
import authflow.SubmitClicked
import authflow.SubmitIntent
import authflow.ToggleAgreementAction
import authflow.VerifyCodeClicked
import authflow.VerifyCodeIntent
import authstate.ConfirmDelete
import authstate.ResetToCode
import authstate.SendCodeClick
import authstate.VerifyCodeClick
import com.bribenex.presentation.Store
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.serialization.kotlinx.json.json
import java.util.concurrent.CopyOnWriteArrayList
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import legal.LegalLinks
import navigation.AccountStatus
import app.session2.UserStatePresenter
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.Store as Backend
import server.TOKEN_NAME

/** Each account job through its store and the app's own repositories against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    /**
     * IO and both Default slots are real dispatchers, so store work runs on background threads and
     * the tests wait on it with timeouts.
     */
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    /**
     * No dispatcher is given, so coroutines launched here, such as the effect collectors, run on
     * Dispatchers.Default; stop cancels them all.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Set in start and closed in stop, so each test gets its own server.
     */
    private lateinit var server: StandIn
    /**
     * The session taken from Koin is the one the app's stores use, so tests can check what login,
     * registration and logout left in it.
     */
    private lateinit var session: ApiService
    private lateinit var raw: HttpClient
    private lateinit var signed: HttpClient
    private lateinit var encryptor: RsaOaepEncryptor

    /** What the forced-logout navigator is told. */
    private class Ended : TokenListener {
        /**
         * The list is safe to add to from store coroutines while the test thread reads it.
         */
        val events = CopyOnWriteArrayList<TokenStatus>()

        override fun onTokenEvent(status: TokenStatus, expiry: Long?) {
            events += status
        }
    }

    @Before
    fun start() {
        // The key store is installed first, before the server, the Koin lookups and the encryptor
        // are set up.
        AndroidKeyStoreStandIn.install()
        server = StandIn()
        // The app's session: the store under the login state, as Koin hands it on.
        session = GlobalContext.get().get()
        raw = client()
        // The signed client carries the saved session's token, as the app's client does.
        signed = client().also { c ->
            c.plugin(HttpSend).intercept { request ->
                session.getToken()?.let { request.headers[TOKEN_NAME] = it }
                execute(request)
            }
        }
        // The encryptor fetches its key over raw, so that fetch never depends on a session.
        encryptor = RsaOaepEncryptor(PublicKeyProvider(raw, SystemClock2()))
    }

    @After
    fun stop() {
        // The scope is cancelled before the server closes, so no store or collector is still
        // calling it.
        scope.cancel()
        server.close()
    }

    private fun client() = HttpClient(OkHttp) {
        // ignoreUnknownKeys lets responses carry fields the app's models lack without failing
        // decoding.
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        // The trailing slash makes the requests' relative paths resolve under baseUrl.
        defaultRequest { url(server.baseUrl + "/") }
    }

    /**
     * Every account gets the same password, which the login, change and delete tests type back in.
     */
    private fun account(email: String) = synchronized(Backend) { Backend.createUser(email, "Passw0rd1") }

    /**
     * Logs the user in on the server directly and saves the token into the session, so signed
     * carries it without a login store; the token is returned so logout can check the server drops
     * it.
     */
    private fun signIn(email: String) = runBlocking {
        val user = account(email)
        val token = synchronized(Backend) { Backend.login(user).token }
        session.save(token, TOKEN_NAME, SessionSnapshot(user.uid, user.email, false, "", "", null, null, null))
        token
    }

    /**
     * Reads the last code the server recorded for the address; getValue throws if none was sent,
     * so call it only after the code step is LIVE or SENT.
     */
    private fun code(address: String) = synchronized(Backend) { Backend.lastCodes.getValue(address).code }

    private fun authRepository2() = AuthRepository2(raw, signed, session, encryptor)

    /**
     * Suspends until the store's state passes the check, or fails the test after 20 s.
     */
    private suspend fun <S> Store<S, *, *>.until(what: (S) -> Boolean): S = withTimeout(20_000) { state.first(what) }

    /**
     * Each call starts its own collector in the shared scope, so call it before sending the
     * actions whose effects the test needs.
     */
    private fun <E> Store<*, *, E>.effects(): MutableList<E> =
        CopyOnWriteArrayList<E>().also { seen -> scope.launch { effectFlow.collect { seen += it } } }

    /**
     * Polls every 20 ms until the lambda gives a non-null value and returns it, or fails after 20
     * s.
     */
    private suspend fun <T> wait(what: () -> T?): T = withTimeout(20_000) {
        var found = what()
        while (found == null) {
            delay(20)
            found = what()
        }
        found
    }

    /**
     * The login store is built on the app's own repository and credential helper, with an empty
     * list passed as its second argument.
     */
    private fun loginStore() = LoginStore(
        CardResult(authRepository2(), CredentialHelper(context, AppConfig2.defaultConfig, dispatchers), dispatchers),
        emptyList(),
        scope,
        dispatchers,
    )

    @Test
    fun theRightPasswordLogsInAndTheSessionIsKept() = runBlocking<Unit> {
        account("login@example.com")
        val store = loginStore()
        val effects = store.effects()
        store.sendAction(EmailChanged("login@example.com"))
        store.sendAction(LoginPasswordChanged("Passw0rd1"))
        store.sendAction(LoginSubmitClicked)
        // LoginSucceeded is waited on before the session is read, because the save happens in the
        // store's own coroutine.
        wait { effects.firstOrNull { it == LoginSucceeded } }
        assertEquals("login@example.com", session.getSnapshot()?.email)
        assertEquals(TOKEN_NAME, session.getTokenName())
        // The guards now see a signed-in user, so Main opens.
        assertEquals(AccountStatus.LOGGED_UNVERIFIED, GlobalContext.get().get<UserStatePresenter>().userStateFlow.value)
    }

    @Test
    fun aWrongPasswordIsRefusedWithA1001UnderTheFieldAndNoSession() = runBlocking<Unit> {
        account("wrong@example.com")
        val store = loginStore()
        val effects = store.effects()
        store.sendAction(EmailChanged("wrong@example.com"))
        store.sendAction(LoginPasswordChanged("Wrong0pass"))
        store.sendAction(LoginSubmitClicked)
        // Waiting for loading to end as well as for the code means the request has fully finished
        // before the checks.
        val failed = store.until { !it.loading && it.errorCode != null }
        assertEquals("A1001", failed.errorCode)
        assertNull(session.getToken())
        // The 200 ms pause gives any message effect time to arrive, so the check below proves none
        // was sent rather than that none was sent yet.
        delay(200)
        // A1001 shows under the password field, not as a message too.
        assertTrue(effects.none { it is ShowError2 })
    }

    @Test
    fun registerSendsAndVerifiesTheCodeThenSignsTheNewAccountIn() = runBlocking<Unit> {
        // Registration uses the raw client, since the new account has no session until it is
        // signed in.
        val repository = AuthRepository(raw, session, encryptor, AppConfig2.defaultConfig, app.state.SessionStore())
        val languages = LanguageRepository(PrefsStore(context))
        val legal = LegalLinks(AboutRepository(raw), LanguagePreferences(languages), ThemeModeStore(languages), dispatchers, emptyMap())
        val store = RegisterStore(
            QueryResult(repository, dispatchers), PollResult(repository, dispatchers), PayResult(repository, dispatchers),
            SystemClock2(), legal, scope, dispatchers,
        )
        val effects = store.effects()
        store.sendAction(EmailChangedAction("new@example.com"))
        store.sendAction(ToggleAgreementAction)
        store.sendAction(SendCodeIntent)
        // The verification step must be showing before it can be passed.
        store.until { it.verificationVisible }
        store.sendAction(VerificationPassedAction(""))
        // The code step must be LIVE, meaning the server has sent a code, before code() can read
        // it.
        store.until { it.step == RecoveryMethod.CODE && it.codeStatus == CodeStatus.LIVE }
        // The code is read only after LIVE, so the server has already recorded it.
        store.sendAction(CodeChangedIntent(code("new@example.com")))
        store.sendAction(VerifyCodeIntent)
        store.until { it.step == RecoveryMethod.PASSWORD }
        store.sendAction(PasswordChangedAction("Passw0rd1"))
        store.sendAction(PasswordConfirmChangedAction("Passw0rd1"))
        store.sendAction(SubmitIntent)
        wait { effects.firstOrNull { it == RegistrationCompleted } }
        assertEquals("new@example.com", session.getSnapshot()?.email)

        // The agreement's links open the document in the web page.
        store.sendAction(OpenLegalAction(AboutLinkType.TERMS))
        val web = wait { effects.filterIsInstance<NavigateEffect>().firstOrNull() }
        // The terms link is expected to resolve against the server's base URL under its pages
        // path.
        assertTrue(web.route.spec.url.startsWith(server.baseUrl + "/pages/terms"))
    }

    @Test
    fun aForgottenPasswordIsResetAndTheNewOneLogsIn() = runBlocking<Unit> {
        account("forgot@example.com")
        // Reset goes through AuthService on the raw client, since the user is not signed in.
        val service = AuthService(raw, encryptor, app.state.SessionStore())
        val store = ForgotPwdStore(
            UnbindResult(service, dispatchers), ReportResult(service, dispatchers), RegisterResult(service, dispatchers),
            SystemClock2(), scope, dispatchers,
        )
        val effects = store.effects()
        store.sendAction(EmailChangedEvent("forgot@example.com"))
        store.sendAction(SendCodeClicked)
        store.until { it.verificationVisible }
        store.sendAction(VerificationPassedEvent(""))
        store.until { it.codeStatus == CodeStatus.LIVE }
        store.sendAction(CodeChangedEvent(code("forgot@example.com")))
        store.sendAction(VerifyCodeClicked)
        store.until { it.step == ResetMode.RESET }
        store.sendAction(PasswordChangedEvent("Newpass123"))
        store.sendAction(PasswordConfirmChangedEvent("Newpass123"))
        store.sendAction(SubmitClicked)
        wait { effects.firstOrNull { it == ResetSucceeded } }

        // A fresh repository logs in with the new password, which proves the server stored it.
        assertTrue(authRepository2().signIn2("forgot@example.com", "Newpass123") is Success)
    }

    @Test
    fun aChangedPasswordEndsTheSessionForANewLogIn() = runBlocking<Unit> {
        signIn("change@example.com")
        val ended = Ended()
        // ended stands in for the forced-logout navigator, so the status the store sends can be
        // checked.
        val store = ChangeLoginPasswordStore(DeviceResult(authRepository2(), dispatchers), ended, scope, dispatchers)
        val effects = store.effects()
        store.sendAction(OldPasswordFieldChange("Passw0rd1"))
        store.sendAction(NewPasswordFieldChange("Changed123"))
        store.sendAction(ConfirmPasswordFieldChange("Changed123"))
        store.sendAction(SubmitClick)
        wait { effects.firstOrNull { it is PasswordChangeDone } }
        wait { ended.events.firstOrNull() }
        // Exactly one event, Unknown, must reach the listener after the change.
        assertEquals(listOf(TokenStatus.Unknown), ended.events.toList())
        assertTrue(authRepository2().signIn2("change@example.com", "Changed123") is Success)
    }

    @Test
    fun aDeletedAccountEndsItsSessionAndCanNoLongerLogIn() = runBlocking<Unit> {
        signIn("delete@example.com")
        val ended = Ended()
        // Deletion goes over the signed client, so the server sees the token signIn saved.
        val service = DeactivationService(signed, encryptor, app.state.SessionStore())
        val store = DeleteAccountStore(BindResult(service, dispatchers), ended, SystemClock2(), scope, dispatchers)
        val effects = store.effects()
        store.sendAction(SendCodeClick)
        store.until { it.sendOutcome == DeliveryStatus.SENT }
        store.sendAction(CodeChanged(code("delete@example.com")))
        store.sendAction(VerifyCodeClick)
        store.until { it.step == LoginMethod.PASSWORD }
        store.sendAction(PasswordChanged("Passw0rd1"))
        store.sendAction(ReasonChanged("no longer needed"))
        store.sendAction(ConfirmDelete)
        wait { effects.firstOrNull { it is Deleted } }
        wait { ended.events.firstOrNull() }

        val again = authRepository2().signIn2("delete@example.com", "Passw0rd1")
        // A deleted account's login must fail with business code A1054; the casts throw, failing
        // the test, if the result is not a Failure carrying a BusinessError.
        assertEquals("A1054", ((again as Failure).error as BusinessError).code)
    }

    @Test
    fun aWrongPasswordUsesUpTheVerifiedCodeAndBackLeadsToANewOne() = runBlocking<Unit> {
        signIn("retry@example.com")
        val service = DeactivationService(signed, encryptor, app.state.SessionStore())
        val store = DeleteAccountStore(BindResult(service, dispatchers), Ended(), SystemClock2(), scope, dispatchers)
        val effects = store.effects()
        store.sendAction(SendCodeClick)
        store.until { it.sendOutcome == DeliveryStatus.SENT }
        store.sendAction(CodeChanged(code("retry@example.com")))
        store.sendAction(VerifyCodeClick)
        store.until { it.step == LoginMethod.PASSWORD }
        store.sendAction(PasswordChanged("Wrong1234"))
        store.sendAction(ConfirmDelete)
        // The first refusal shows under the password field rather than as a message.
        store.until { it.fieldErrors["password"] == "auth.delete.error.password" }

        // Any business error drops the verified code: the right password is refused as timed out.
        store.sendAction(PasswordChanged("Passw0rd1"))
        store.sendAction(ConfirmDelete)
        wait { effects.firstOrNull { it is ShowError3 && it.hintKey == "auth.error.challengeExpired" } }
        // After the challenge is dropped the form cannot be submitted again until a new code is
        // verified.
        assertEquals(false, store.until { !it.submitting }.isSubmittable)
        // The page's back: the code step again, asking for a new code.
        store.sendAction(ResetToCode)
        // Going back puts the send status at DEAD, so a new code has to be requested.
        assertEquals(DeliveryStatus.DEAD, store.until { it.step == LoginMethod.CODE }.sendOutcome)
    }

    @Test
    fun logOutEndsTheSessionHereAndOnTheServer() = runBlocking<Unit> {
        val token = signIn("logout@example.com")
        val ended = Ended()
        // The repository gets the signed client for both DeviceRepository arguments, plus the
        // session and the shared scope.
        val repository = PaymentRepository(authRepository2(), DeviceRepository(signed, signed), session, scope, dispatchers)
        val store = LogoutStore(repository, ended, scope, dispatchers)
        store.sendAction(LogoutAction.OpenConfirm)
        store.until { it.confirming }
        store.sendAction(LogoutAction.ConfirmLogout)
        wait { ended.events.firstOrNull() }
        // A user-started logout is reported as UserLogout, as opposed to the Unknown a password
        // change sends.
        assertEquals(TokenStatus.UserLogout, ended.events.first())
        // The lambda yields null while the server still lists the token, so wait polls until the
        // server has dropped the session.
        wait<Boolean> { if (synchronized(Backend) { Backend.sessions.containsKey(token) }) null else true }
    }
}
