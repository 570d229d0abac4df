/*
 * Builds the object for one integer kind each time the dependency container resolves a definition
 * bound to this factory. Most branches resolve their own dependencies from the same scope they
 * were called with, so those types must be resolvable there first. Kinds 2 and 18 do not build
 * anything; they return whatever the scope holds for the coordinator and the client-factory
 * provider. Kinds 13 and 14 each assemble a separate HttpClient over the scope's engine. Any kind
 * not listed falls through to a DeviceRepository built from two clients looked up by name.
 */
package app.di

import app.session2.ConfigHolder
import app.session2.EnvironmentSwitcher
import app.session2.SessionResetter
import legal.EnvStore
import app.session2.GuardedNavigator
import app.session2.LandingCoordinator
import app.session2.LanguagePreferences
import app.session2.PendingRouteReplayer
import app.session2.PushHandler
import app.session2.SequencedEvents
import app.session2.TaskGraph
import app.session2.ThemeModeStore
import app.session2.UserStatePresenter
import navigation.AccountStore
import navigation.TabController
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.time.SystemClock2
import app.auth5.AccountRepository as SessionHandler
import app.auth5.ObserverRegistry
import app.auth5.TokenListener as SessionObserver
import app.device.DeviceRepository
import app.device.PushFlowHolder
import app.device.PushPayloadValidator
import state.Counter
import app.session.ApiService
import app.prefs.LanguageRepository
import app.prefs.PrefsStore
import io.ktor.client.engine.HttpClientEngine as ClientEngine
import app.config3.AppConfig
import app.config3.DevicePrefs
import app.modifier.ModifierUtils
import app.network.NetworkLogRecorder
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import net.syvovel.RequestConfigurer as ClientSetup
import net.syvovel.TokenRefreshCall as TokenRefreshInterceptor
import app.client.ClientFactoryProvider
import app.sources.SessionSource
import app.model.AppDispatchers
import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier as NamedKey
import tracking.PageTracker
import hashing.HashKeys as HashUtils

/**
 * Implements the container's definition signature, so one instance can be passed wherever a
 * definition lambda is expected. The kind is fixed at construction, and each call to invoke takes
 * a single branch.
 */
class ServiceFactory(val kind: Int) : (Scope2, ParametersHolder) -> Any {
    /**
     * Both HTTP clients built by this instance share this configuration. With ignoreUnknownKeys, a
     * response that carries fields the models lack still decodes instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override fun invoke(scope: Scope2, params: ParametersHolder): Any {
        return when (kind) {
            // Each time this kind is built, the new coordinator is registered with the
            // ObserverRegistry resolved from the scope, so a session reset clears its cached
            // landing. Building it twice registers two coordinators.
            1 -> LandingCoordinator(
                scope = scope.get<CoroutineScope>(),
                router = scope.get<GuardedNavigator>(),
                navigator = scope.get<AccountStore>(NamedKey("host")),
                status = scope.get<TabController>(),
                clock = scope.get<SystemClock2>(),
                landings = PageTracker.currentPage
            ).also { coordinator -> scope.get<ObserverRegistry>().addObserver(coordinator) }
            // Looks up the bound coordinator rather than constructing one, so this path never
            // registers an extra observer.
            2 -> scope.get<LandingCoordinator>()
            // The coordinator here also comes from the scope. Which instance PushHandler gets
            // depends on the definition bound to LandingCoordinator. The validator's argument type
            // is inferred from its constructor.
            3 -> PushHandler(
                scope.get<CoroutineScope>(),
                scope.get<PushFlowHolder>(),
                scope.get<DeviceRepository>(),
                scope.get<UserStatePresenter>(),
                scope.get<Counter>(),
                scope.get<SequencedEvents>(),
                PushPayloadValidator(scope.get()),
                scope.get<PendingRouteReplayer>(),
                scope.get<LandingCoordinator>()
            )
            // Of the start's tasks, the warm-up of the public key, the account check (ServiceStarter:
            // the signed-in user's /me, kept in the session), the reset of the crash count after a
            // healthy start and the update gate's check have their bodies in the build; the
            // others' (monitoringContext, analyticsConsent, pushRegister) report to analytics and
            // monitoring services that are not.
            4 -> TaskGraph(scope.get<CoroutineScope>()).also { graph ->
                graph.register(ConfigHolder(3, suspend { sessionStartCoroutine(scope) } as (Any?) -> Any?, "publicKeyWarmUp", null))
                // Each task body creates its starter object from the scope when the body runs, not
                // when the graph is built. The tasks are registered in the order listed.
                graph.register(ConfigHolder(3, suspend { ServiceStarter(scope).start() } as (Any?) -> Any?, "aliveCheck", null))
                graph.register(ConfigHolder(3, suspend { LaunchCrashReset(scope).reset() } as (Any?) -> Any?, "crashHealthy", null))
                graph.register(ConfigHolder(3, suspend { AppUpdateGateStartup(scope, null).invokeSuspend(Unit) } as (Any?) -> Any?, "versionGate", null))
            }
            5 -> LanguagePreferences(scope.get<LanguageRepository>())
            // Theme mode goes through the same LanguageRepository as kind 5, so both stores share
            // one backing repository.
            6 -> ThemeModeStore(scope.get<LanguageRepository>())
            // The session resetter is the switcher's token side: a switch starts from no session.
            8 -> EnvironmentSwitcher(scope.get<SessionResetter>(), scope.get<EnvStore>())
            // Builds a client whose sends are prepared from the device preferences and logged,
            // using selectors 2 and 3 for its timeout and default-request setup.
            13 -> {
                val repo = scope.get<ClientEngine>()
                val debugToggle = scope.get<AppConfig>()
                val devicePrefs = scope.get<DevicePrefs>()
                val networkLog = scope.get<NetworkLogRecorder>()
                // Plugins are installed on the config before the HttpClient is built. Send
                // interceptors can only be added after construction, through its HttpSend.
                val client = HttpClient(repo) {
                    install(ContentNegotiation) { json(json) }
                    install(HttpTimeout) { ClientSetup(debugToggle, 2)(this) }
                    defaultRequest { ClientSetup(debugToggle, 3)(this) }
                }
                // This interceptor wraps every send made through the client.
                client.plugin(HttpSend).intercept { request ->
                    ModifierUtils.prepareRequest(request, devicePrefs)
                    // The recorder gets the execution as a block, so it wraps the actual call, and
                    // the interceptor returns the recorder's result.
                    networkLog.record(request) { execute(request) }
                }
                client
            }
            // Builds a second client on the same engine with selectors 0 and 1. Here the only send
            // interceptor is the token-refresh call, and it takes the log recorder itself.
            14 -> {
                val repo = scope.get<ClientEngine>()
                val apiService = scope.get<ApiService>()
                val sessionObserver = scope.get<SessionObserver>()
                val sessionHandler = scope.get<SessionHandler>()
                val debugToggle = scope.get<AppConfig>()
                val devicePrefs = scope.get<DevicePrefs>()
                val networkLog = scope.get<NetworkLogRecorder>()
                val client = HttpClient(repo) {
                    install(ContentNegotiation) { json(json) }
                    install(HttpTimeout) { ClientSetup(debugToggle, 0)(this) }
                    defaultRequest { ClientSetup(debugToggle, 1)(this) }
                }
                val refresh = TokenRefreshInterceptor(devicePrefs, apiService, networkLog, sessionObserver, sessionHandler)
                // The refresh call receives the HttpSend sender as this, so it decides when and
                // how often the request is executed.
                client.plugin(HttpSend).intercept { request -> refresh(this, request) }
                client
            }
            // Kind 17 builds a fresh provider, while kind 18 returns the one the scope holds.
            17 -> ClientFactoryProvider()
            18 -> scope.get<ClientFactoryProvider>()
            19 -> SystemClock2()
            20 -> HashUtils()
            21 -> LanguageRepository(scope.get<PrefsStore>())
            22 -> NetworkLogRecorder(clock = scope.get<SystemClock2>())
            24 -> Counter()
            25 -> ObserverRegistry()
            26 -> SessionSource()
            // Uses a SupervisorJob so that a failing child does not cancel its siblings or the
            // scope. Children run on the dispatcher that AppDispatchers names as default, and the
            // handler in the context receives their uncaught exceptions.
            27 -> {
                val handler = AppScopeHandler(CoroutineExceptionHandler, 0)
                CoroutineScope(SupervisorJob() + scope.get<AppDispatchers>().defaultDispatcher + handler)
            }
            else -> DeviceRepository(scope.get(NamedKey("appClient")),
                scope.get(NamedKey("rawClient")))
        }
    }
}
