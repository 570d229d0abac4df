/*
 * Builds the auth feature's objects for a Koin container: each instance holds an integer id, and
 * invoke maps that id to one constructor call whose arguments are all resolved from the given
 * Scope. Lower layers feed higher ones through the container. Case 27's key provider goes into
 * case 28's encryptor, which cases 0 to 2 take for their repository and services. Those feed the
 * result objects in cases 7 to 13, and the presentation stores in cases 16 to 26 take those result
 * objects. The return type is Any, so whatever registers an id must expect the class that branch
 * builds.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import io.ktor.client.HttpClient
import app.session.ApiService
import app.crypto.RsaOaepEncryptor
import app.crypto.PublicKeyProvider
import app.config3.AppConfig
import app.client.ClientFactoryProvider
import app.auth.AuthService
import app.auth.AuthRepository
import app.auth.DeactivationService
import app.auth.AuthRepository2
import app.auth.CredentialHelper
import app.auth.SecureStorage
import app.auth.SessionStore
import app.session2.AuthSession
import app.session2.CardActionDelegate
import app.auth3.ClearPendingAction
import app.auth5.AccountRepository
import app.auth5.ObserverRegistry
import app.auth6.PaymentRepository
import app.auth6.DeviceResult
import app.auth6.BindResult
import app.auth6.CardResult
import app.auth6.PayResult
import app.auth6.RegisterResult
import app.auth6.QueryResult
import app.auth6.UnbindResult
import app.auth6.PollResult
import app.auth6.ReportResult
import app.device.DeviceRepository
import app.model.AppDispatchers
import app.session2.LanguagePreferences
import app.time.SystemClock2
import legal.LegalLinks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import com.bribenex.presentation.auth.ChangeLoginPasswordStore
import com.bribenex.presentation.auth.DeleteAccountStore
import com.bribenex.presentation.auth.ForgotPwdStore
import com.bribenex.presentation.auth.LoginStore
import com.bribenex.presentation.auth.LogoutStore
import com.bribenex.presentation.auth.RegisterStore
import com.bribenex.presentation.auth.WelcomeStore

/** Koin definitions of the auth module; [id] selects which one this instance builds. */
internal class DefinitionFactory2(private val id: Int) : Function2<Scope, ParametersHolder, Any> {
  /**
   * Koin passes the scope to resolve from and the parameters the requester supplied; only case 3
   * reads the parameters. Every id from 0 to 28 has its own branch, and any other value, negative
   * ones included, falls to the else branch.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (id) {
    0 -> {
    // The string qualifier selects the HttpClient registered under that exact name, so the
    // spelling here must match the registration or resolution fails at runtime; the unqualified
    // lookups below go to each type's default definition.
    val qualifier = StringQualifier("rawClient")
    val httpClientClass = HttpClient::class
    // A null parameters argument means the HttpClient definition is built without any
    // ParametersHolder values.
    val httpClientParameters = null
    // Scope.get with a class, qualifier and parameters returns the matching instance and throws if
    // no definition is registered for that combination.
    val httpClient = p1.get<HttpClient>(httpClientClass, qualifier, httpClientParameters)
    val apiServiceClass = ApiService::class
    val apiServiceQualifier = null
    val apiService = p1.get<ApiService>(apiServiceClass, apiServiceQualifier, null)
    val encryptorClass = RsaOaepEncryptor::class
    val encryptorQualifier = null
    val encryptor = p1.get<RsaOaepEncryptor>(encryptorClass, encryptorQualifier, null)
    val appConfigClass = AppConfig::class
    val appConfigQualifier = null
    val appConfig = p1.get<AppConfig>(appConfigClass, appConfigQualifier, null)
    val providerClass = ClientFactoryProvider::class
    val providerQualifier = null
    val provider = p1.get<ClientFactoryProvider>(providerClass, providerQualifier, null)
    // The session store is asked of the resolved ClientFactoryProvider rather than of the scope,
    // so this repository gets whatever that provider returns at the moment the branch runs.
    val sessionStore = provider.sessionStore()
    // The constructor's argument order is client, api service, encryptor, config and session
    // store; a swap between same-typed arguments would not be caught by the compiler only if types
    // coincide, so keep the order in step with AuthRepository.
    AuthRepository(httpClient, apiService, encryptor, appConfig, sessionStore)
  }
    // Same wiring as case 0 without ApiService and AppConfig: the raw client, the encryptor and
    // the provider's session store.
    1 -> {
    val qualifier = StringQualifier("rawClient")
    val httpClientClass = HttpClient::class
    val httpClientParameters = null
    val httpClient = p1.get<HttpClient>(httpClientClass, qualifier, httpClientParameters)
    val encryptorClass = RsaOaepEncryptor::class
    val encryptorQualifier = null
    val encryptor = p1.get<RsaOaepEncryptor>(encryptorClass, encryptorQualifier, null)
    val providerClass = ClientFactoryProvider::class
    val providerQualifier = null
    val provider = p1.get<ClientFactoryProvider>(providerClass, providerQualifier, null)
    val sessionStore = provider.sessionStore()
    AuthService(httpClient, encryptor, sessionStore)
  }
    2 -> {
    // Unlike cases 0 and 1, this service resolves the client registered as appClient, so its
    // requests go through that client's configuration instead of the raw one.
    val qualifier = StringQualifier("appClient")
    val httpClientClass = HttpClient::class
    val httpClientParameters = null
    val httpClient = p1.get<HttpClient>(httpClientClass, qualifier, httpClientParameters)
    val encryptorClass = RsaOaepEncryptor::class
    val encryptorQualifier = null
    val encryptor = p1.get<RsaOaepEncryptor>(encryptorClass, encryptorQualifier, null)
    val providerClass = ClientFactoryProvider::class
    val providerQualifier = null
    val provider = p1.get<ClientFactoryProvider>(providerClass, providerQualifier, null)
    val sessionStore = provider.sessionStore()
    DeactivationService(httpClient, encryptor, sessionStore)
  }
    // The only branch that needs a caller-supplied argument: whoever requests LogoutStore must
    // pass a CoroutineScope as the first parameter, otherwise elementAt fails because index 0 is
    // missing or of another type.
    3 -> {
    // The coroutine scope is the first parameter passed to this factory.
    val coroutineScope = p2.elementAt<CoroutineScope>(0, CoroutineScope::class)
    val paymentRepositoryClass = PaymentRepository::class
    val paymentRepositoryQualifier = null
    val paymentRepository = p1.get<PaymentRepository>(paymentRepositoryClass, paymentRepositoryQualifier, null)
    val accountRepositoryClass = AccountRepository::class
    val accountRepositoryQualifier = null
    val accountRepository = p1.get<AccountRepository>(accountRepositoryClass, accountRepositoryQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // The caller's scope goes in third position, between the two repositories and the dispatchers.
    LogoutStore(paymentRepository, accountRepository, coroutineScope, dispatchers)
  }
    // The action is registered as an observer as a side effect of construction, and also returns
    // the very object that was registered; each run of this branch adds one more registration to
    // the registry.
    4 -> ClearPendingAction().also { action ->
    val registryClass = ObserverRegistry::class
    val registryParameters = null
    val registry = p1.get<ObserverRegistry>(registryClass, null, registryParameters)
    registry.addObserver(action)
  }
    5 -> {
    // Cases 5, 6 and 14 use AuthRepository2, while cases 7 to 9 use the AuthRepository built by
    // case 0.
    val authRepositoryClass = AuthRepository2::class
    val authRepositoryQualifier = null
    val authRepository = p1.get<AuthRepository2>(authRepositoryClass, authRepositoryQualifier, null)
    val credentialHelperClass = CredentialHelper::class
    val credentialHelperQualifier = null
    val credentialHelper = p1.get<CredentialHelper>(credentialHelperClass, credentialHelperQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // CardResult combines the second repository with the credential helper; case 18 hands this
    // object to LoginStore.
    CardResult(authRepository, credentialHelper, dispatchers)
  }
    6 -> {
    val authRepositoryClass = AuthRepository2::class
    val authRepositoryQualifier = null
    val authRepository = p1.get<AuthRepository2>(authRepositoryClass, authRepositoryQualifier, null)
    val deviceRepositoryClass = DeviceRepository::class
    val deviceRepositoryQualifier = null
    val deviceRepository = p1.get<DeviceRepository>(deviceRepositoryClass, deviceRepositoryQualifier, null)
    val apiServiceClass = ApiService::class
    val apiServiceQualifier = null
    val apiService = p1.get<ApiService>(apiServiceClass, apiServiceQualifier, null)
    val coroutineScopeClass = CoroutineScope::class
    val coroutineScopeQualifier = null
    // The scope comes from the container without a qualifier, so which CoroutineScope definition
    // answers depends on the Scope passed in as p1.
    val coroutineScope = p1.get<CoroutineScope>(coroutineScopeClass, coroutineScopeQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // PaymentRepository is in turn resolved by case 3 for LogoutStore.
    PaymentRepository(authRepository, deviceRepository, apiService, coroutineScope, dispatchers)
  }
    7 -> {
    val authRepositoryClass = AuthRepository::class
    val authRepositoryQualifier = null
    val authRepository = p1.get<AuthRepository>(authRepositoryClass, authRepositoryQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // Cases 7, 8 and 9 share one shape, a repository plus dispatchers; case 22 resolves all three
    // for RegisterStore.
    QueryResult(authRepository, dispatchers)
  }
    8 -> {
    val authRepositoryClass = AuthRepository::class
    val authRepositoryQualifier = null
    val authRepository = p1.get<AuthRepository>(authRepositoryClass, authRepositoryQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    PollResult(authRepository, dispatchers)
  }
    9 -> {
    val authRepositoryClass = AuthRepository::class
    val authRepositoryQualifier = null
    val authRepository = p1.get<AuthRepository>(authRepositoryClass, authRepositoryQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    PayResult(authRepository, dispatchers)
  }
    10 -> {
    val authServiceClass = AuthService::class
    val authServiceQualifier = null
    val authService = p1.get<AuthService>(authServiceClass, authServiceQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // Cases 10, 11 and 12 share one shape on top of AuthService; case 16 resolves all three for
    // ForgotPwdStore.
    UnbindResult(authService, dispatchers)
  }
    11 -> {
    val authServiceClass = AuthService::class
    val authServiceQualifier = null
    val authService = p1.get<AuthService>(authServiceClass, authServiceQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    ReportResult(authService, dispatchers)
  }
    12 -> {
    val authServiceClass = AuthService::class
    val authServiceQualifier = null
    val authService = p1.get<AuthService>(authServiceClass, authServiceQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    RegisterResult(authService, dispatchers)
  }
    13 -> {
    val deactivationServiceClass = DeactivationService::class
    val deactivationServiceQualifier = null
    val deactivationService = p1.get<DeactivationService>(deactivationServiceClass, deactivationServiceQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // BindResult sits on the deactivation service from case 2, which uses the appClient client,
    // and case 26 passes it to DeleteAccountStore.
    BindResult(deactivationService, dispatchers)
  }
    14 -> {
    val authRepositoryClass = AuthRepository2::class
    val authRepositoryQualifier = null
    val authRepository = p1.get<AuthRepository2>(authRepositoryClass, authRepositoryQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // DeviceResult is consumed by ChangeLoginPasswordStore in case 20.
    DeviceResult(authRepository, dispatchers)
  }
    15 -> {
    // With a SupervisorJob a child coroutine that throws does not cancel its siblings or the scope
    // itself; a plain Job would cancel every coroutine in the scope on the first failure.
    val job = SupervisorJob()
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // Work launched in this scope runs on the default dispatcher taken from AppDispatchers unless
    // a launch names another one.
    val dispatcher = dispatchers.defaultDispatcher
    // Adding the dispatcher to the job gives a context that already holds a Job, so CoroutineScope
    // uses this SupervisorJob as its parent instead of creating its own. Each run makes a fresh
    // job, and cancelling it is up to whoever holds the scope.
    CoroutineScope(job.plus(dispatcher))
  }
    16 -> {
    val unbindResultClass = UnbindResult::class
    val unbindResultQualifier = null
    val unbindResult = p1.get<UnbindResult>(unbindResultClass, unbindResultQualifier, null)
    val reportResultClass = ReportResult::class
    val reportResultQualifier = null
    val reportResult = p1.get<ReportResult>(reportResultClass, reportResultQualifier, null)
    val registerResultClass = RegisterResult::class
    val registerResultQualifier = null
    val registerResult = p1.get<RegisterResult>(registerResultClass, registerResultQualifier, null)
    val clockClass = SystemClock2::class
    val clockQualifier = null
    val clock = p1.get<SystemClock2>(clockClass, clockQualifier, null)
    val coroutineScopeClass = CoroutineScope::class
    val coroutineScopeQualifier = null
    val coroutineScope = p1.get<CoroutineScope>(coroutineScopeClass, coroutineScopeQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // Each of the three result objects from cases 10 to 12 is passed in, along with the clock, a
    // container-resolved scope and the dispatchers.
    ForgotPwdStore(unbindResult, reportResult, registerResult, clock, coroutineScope, dispatchers)
  }
    17 -> {
    // Same construction as case 15: a new SupervisorJob on the default dispatcher.
    val job = SupervisorJob()
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    val dispatcher = dispatchers.defaultDispatcher
    CoroutineScope(job.plus(dispatcher))
  }
    18 -> {
    val cardResultClass = CardResult::class
    val cardResultQualifier = null
    val cardResult = p1.get<CardResult>(cardResultClass, cardResultQualifier, null)
    val credentialHelperClass = CredentialHelper::class
    val credentialHelperQualifier = null
    val credentialHelper = p1.get<CredentialHelper>(credentialHelperClass, credentialHelperQualifier, null)
    val appConfigClass = AppConfig::class
    val appConfigQualifier = null
    val appConfig = p1.get<AppConfig>(appConfigClass, appConfigQualifier, null)
    val featureFlags = appConfig.featureFlags
    // An emptyList of Nothing fits a List parameter of any element type because List is covariant,
    // so this one value satisfies the constructor whatever its declared element type is.
    val providers = emptyList<Nothing>()
    val coroutineScopeClass = CoroutineScope::class
    val coroutineScopeQualifier = null
    val coroutineScope = p1.get<CoroutineScope>(coroutineScopeClass, coroutineScopeQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // LoginStore receives an empty list of third-party providers in the second position and a
    // separate AppDispatchers in the last position.
    LoginStore(cardResult, providers, coroutineScope, dispatchers)
  }
    // Same construction as case 15, giving another independent supervisor scope.
    19 -> {
    val job = SupervisorJob()
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    val dispatcher = dispatchers.defaultDispatcher
    CoroutineScope(job.plus(dispatcher))
  }
    20 -> {
    val deviceResultClass = DeviceResult::class
    val deviceResultQualifier = null
    val deviceResult = p1.get<DeviceResult>(deviceResultClass, deviceResultQualifier, null)
    val accountRepositoryClass = AccountRepository::class
    val accountRepositoryQualifier = null
    val accountRepository = p1.get<AccountRepository>(accountRepositoryClass, accountRepositoryQualifier, null)
    val coroutineScopeClass = CoroutineScope::class
    val coroutineScopeQualifier = null
    val coroutineScope = p1.get<CoroutineScope>(coroutineScopeClass, coroutineScopeQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // The device result from case 14 and the account repository are the store's two data sources;
    // the scope and dispatchers come last as in the other stores.
    ChangeLoginPasswordStore(deviceResult, accountRepository, coroutineScope, dispatchers)
  }
    21 -> {
    // Same construction as case 15.
    val job = SupervisorJob()
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    val dispatcher = dispatchers.defaultDispatcher
    CoroutineScope(job.plus(dispatcher))
  }
    22 -> {
    val queryResultClass = QueryResult::class
    val queryResultQualifier = null
    val queryResult = p1.get<QueryResult>(queryResultClass, queryResultQualifier, null)
    val pollResultClass = PollResult::class
    val pollResultQualifier = null
    val pollResult = p1.get<PollResult>(pollResultClass, pollResultQualifier, null)
    val payResultClass = PayResult::class
    val payResultQualifier = null
    val payResult = p1.get<PayResult>(payResultClass, payResultQualifier, null)
    val clockClass = SystemClock2::class
    val clockQualifier = null
    val clock = p1.get<SystemClock2>(clockClass, clockQualifier, null)
    val legalLinksClass = LegalLinks::class
    val legalLinksQualifier = null
    val legalLinks = p1.get<LegalLinks>(legalLinksClass, legalLinksQualifier, null)
    val coroutineScopeClass = CoroutineScope::class
    val coroutineScopeQualifier = null
    val coroutineScope = p1.get<CoroutineScope>(coroutineScopeClass, coroutineScopeQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // RegisterStore takes the three results from cases 7 to 9, the clock and the legal links
    // before the scope and dispatchers.
    RegisterStore(queryResult, pollResult, payResult, clock, legalLinks, coroutineScope, dispatchers)
  }
    23 -> {
    // Same construction as case 15.
    val job = SupervisorJob()
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    val dispatcher = dispatchers.defaultDispatcher
    CoroutineScope(job.plus(dispatcher))
  }
    24 -> {
    val languagePreferencesClass = LanguagePreferences::class
    val languagePreferencesQualifier = null
    val languagePreferences = p1.get<LanguagePreferences>(languagePreferencesClass, languagePreferencesQualifier, null)
    val coroutineScopeClass = CoroutineScope::class
    val coroutineScopeQualifier = null
    val coroutineScope = p1.get<CoroutineScope>(coroutineScopeClass, coroutineScopeQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // WelcomeStore depends on no auth result object, only on language preferences, a scope and the
    // dispatchers.
    WelcomeStore(languagePreferences, coroutineScope, dispatchers)
  }
    25 -> {
    // Same construction as case 15; like the others it shares nothing with earlier scopes, so
    // cancelling one leaves the rest running.
    val job = SupervisorJob()
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    val dispatcher = dispatchers.defaultDispatcher
    CoroutineScope(job.plus(dispatcher))
  }
    26 -> {
    val bindResultClass = BindResult::class
    val bindResultQualifier = null
    val bindResult = p1.get<BindResult>(bindResultClass, bindResultQualifier, null)
    val accountRepositoryClass = AccountRepository::class
    val accountRepositoryQualifier = null
    val accountRepository = p1.get<AccountRepository>(accountRepositoryClass, accountRepositoryQualifier, null)
    val clockClass = SystemClock2::class
    val clockQualifier = null
    val clock = p1.get<SystemClock2>(clockClass, clockQualifier, null)
    val coroutineScopeClass = CoroutineScope::class
    val coroutineScopeQualifier = null
    val coroutineScope = p1.get<CoroutineScope>(coroutineScopeClass, coroutineScopeQualifier, null)
    val dispatchersClass = AppDispatchers::class
    val dispatchersQualifier = null
    val dispatchers = p1.get<AppDispatchers>(dispatchersClass, dispatchersQualifier, null)
    // The clock is passed alongside the bind result and account repository, matching the
    // constructor's order.
    DeleteAccountStore(bindResult, accountRepository, clock, coroutineScope, dispatchers)
  }
    27 -> {
    // The key provider uses the raw client, the same one cases 0 and 1 resolve.
    val qualifier = StringQualifier("rawClient")
    val httpClientClass = HttpClient::class
    val httpClientParameters = null
    val httpClient = p1.get<HttpClient>(httpClientClass, qualifier, httpClientParameters)
    val clockClass = SystemClock2::class
    val clockParameters = null
    val clock = p1.get<SystemClock2>(clockClass, null, clockParameters)
    // The clock resolved just above is handed to the key provider together with the raw client.
    PublicKeyProvider(httpClient, clock)
  }
    28 -> {
    val publicKeyProviderClass = PublicKeyProvider::class
    val publicKeyProviderQualifier = null
    val publicKeyProvider = p1.get<PublicKeyProvider>(publicKeyProviderClass, publicKeyProviderQualifier, null)
    // The encryptor only wraps the key provider, so resolving RsaOaepEncryptor in cases 0 to 2
    // also resolves case 27 and its raw client and clock.
    RsaOaepEncryptor(publicKeyProvider)
  }
    // The session store under the language check and the login state, as ActionDispatcher kind 28 builds it.
    else -> AuthSession(CardActionDelegate(SessionStore(p1.get<SecureStorage>(SecureStorage::class, null, null)), p1.get(), p1.get()), p1.get())
  }
}
