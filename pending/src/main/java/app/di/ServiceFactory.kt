package app.di

import app.session2.AccountLifecycleManager
import app.session2.AccountState
import app.session2.AccountStatus
import app.session2.EnvironmentSwitcher
import app.session2.LandingCoordinator
import app.session2.LanguagePreferences
import app.session2.LogoutService
import app.session2.PushHandler
import app.session2.SequencedEvents
import app.session2.SessionNavigator
import app.session2.StartupTask
import app.session2.TaskGraph
import app.session2.ThemeModeStore
import app.session2.TokenService
import navigation.NavigationController
import navigation.NavigationDefaults
import app.session2.RegistrationFlow
import navigation.ReplayableGuard
import navigation.SessionNavigation
import navigation.TabController
import app.coroutines.ContextKeys
import app.coroutines.CoroutineScope
import app.coroutines.Scopes
import app.context.Contexts
import app.time.SystemClock2
import app.auth5.AccountRepository
import app.auth5.SessionHandler
import app.auth5.SessionObserver
import app.device.DeviceRepository
import app.device.DeviceStateStore
import app.device.PushFlowHolder
import state.Counter
import app.bootstrap.AuthBootstrap
import app.session.ApiService
import app.auth.AuthBlocks
import app.auth.AuthRepository2
import app.auth.AuthSessionStore
import legal.EnvStore
import app.prefs.LanguageRepository
import app.prefs.PrefsStore
import app.engine.ClientEngine
import app.config3.AppConfig
import app.config3.AppInfo
import app.config3.ConfigSource
import app.config3.DevicePrefs
import app.config3.InitFlags
import app.network.NetworkLogRecorder
import app.httpclient.ApiCallHook
import app.httpclient.HttpClient
import app.httpclient.HttpClientConfig
import app.content.ContentPlugin
import app.plugins.Plugins
import app.plugins.RequestDefaults
import app.plugins.ResponseValidation
import app.plugins.ValidatorBlock
import app.interceptor.AuthInterceptor
import app.interceptor.ClientSetup
import net.syvovel.CoroutineDispatcherHolder
import app.interceptor.SessionHook
import app.interceptor.TokenRefreshInterceptor
import app.pipeline.PipelinePhases
import app.clientfactory.ClientFactoryProvider
import hashing.HashUtils
import app.sources.SessionSource
import app.model.AppDispatchers
import app.ui.ComposeUtils
import app.scope.Scope2
import app.parameter.ParametersHolder
import app.tag.NamedKey
import app.holder.ServiceFactoryHolder

/**
 * Builds one binding per kind. Any kind not listed, including negatives and values above 28, falls
 * through to DeviceRepository. Every new kind needs its own branch.
 */
class ServiceFactory(val kind: Int) : (Scope2, ParametersHolder) -> Any {
    override fun invoke(scope: Scope2, params: ParametersHolder): Any {
        return when (kind) {
            0 -> ServiceFactoryHolder()
            // Each time this kind is built, the new coordinator is registered with the
            // AccountRepository resolved from the scope. Building it twice registers two
            // coordinators.
            1 -> LandingCoordinator(
                scope = scope.get<CoroutineScope>(),
                accountState = scope.get<AccountStatus>(),
                sessionNavigation = scope.get<SessionNavigation>(),
                navigationController = scope.get<TabController>(),
                clock = scope.get<SystemClock2>(),
                dispatcher = NavigationDefaults.dispatcher
            ).also { coordinator -> scope.get<AccountRepository>().register(coordinator) }
            // This resolves the existing LandingCoordinator binding instead of building one, so
            // the registration in kind 1 happens only when that binding builds.
            2 -> scope.get<LandingCoordinator>()
            3 -> PushHandler(
                appScope = scope.get<CoroutineScope>(),
                pushFlowHolder = scope.get<PushFlowHolder>(),
                deviceRepository = scope.get<DeviceRepository>(),
                accountState = scope.get<AccountState>(),
                orderMonitor = scope.get<Counter>(),
                eventRegistry = scope.get<SequencedEvents>(),
                authBootstrap = scope.get<AuthBootstrap>(),
                routeFlow = scope.get<ReplayableGuard>(),
                coordinator = scope.get<RegistrationFlow>()
            )
            4 -> TaskGraph(scope.get<CoroutineScope>()).also { graph ->
                graph.add(StartupTask(
                    key = "publicKeyWarmUp"
                ) { _ -> }
                )
                graph.add(StartupTask(
                    key = "aliveCheck"
                ) { _ -> }
                )
                graph.add(StartupTask(
                    key = "monitoringContext"
                ) { _ -> }
                )
                // This must equal the key given to the task added just above. Renaming either one
                // alone leaves "analyticsConsent" depending on a key that no task in the graph
                // has.
                val monitoringkey: String = "monitoringContext"
                graph.add(
                    task = StartupTask(
                        key = "analyticsConsent",
                        dependsOn = ComposeUtils.singletonListOf(monitoringkey)
                    ) { _ -> }
                )
                graph.add(StartupTask(key = "pushRegister") { _ -> })
                graph.add(StartupTask(
                    key = "crashHealthy"
                ) { _ -> }
                )
                graph.add(StartupTask(key = "versionGate") { _ ->
                })
            }
            5 -> LanguagePreferences(repository = scope.get<LanguageRepository>())
            6 -> ThemeModeStore(scope.get<LanguageRepository>())
            7 -> TokenService(
                apiService = scope.get<ApiService>(),
                tokenListener = scope.get<app.auth5.TokenListener>(),
                accountRepository = scope.get<AccountRepository>(),
                authRepository = scope.get<AuthRepository2>(),
                pushFlowHolder = scope.get<PushFlowHolder>()
            )
            // TokenService is passed here as the switcher's token side. Kinds 9 and 11 pass the
            // same type under the roles logoutCleanup and disableMonitoring.
            8 -> EnvironmentSwitcher(scope.get<TokenService>(), scope.get<EnvStore>())
            9 -> LogoutService(
                languageRepository = scope.get<LanguageRepository>(),
                apiService = scope.get<ApiService>(),
                logoutCleanup = scope.get<TokenService>()
            )
            10 -> AccountLifecycleManager(
                authSessionStore = scope.get<AuthSessionStore>(),
                apiService = scope.get<ApiService>(),
                sessionHandler = scope.get<SessionHandler>()
            )
            11 -> SessionNavigator(
                appScope = scope.get<CoroutineScope>(),
                apiService = scope.get<ApiService>(),
                disableMonitoring = scope.get<TokenService>(),
                sessionResetListener = scope.get<NavigationController>(),
                accountState = scope.get<AccountState>(),
                sessionSource = scope.get<SessionSource>()
            )
            // Kinds 12 and 28 both return whatever the SessionNavigator binding yields. They add
            // no construction of their own.
            12 -> scope.get<SessionNavigator>()
            13 -> {
                val repo = scope.get<ClientEngine>()
                val debugToggle = scope.get<AppConfig>()
                val devicePrefs = scope.get<DevicePrefs>()
                val networkLog = scope.get<NetworkLogRecorder>()
                val initFlags = scope.get<InitFlags>()
                val appInfo = scope.get<AppInfo>()
                val config = HttpClientConfig()
                // Plugins are installed on the config before the HttpClient is built. Send
                // interceptors can only be added after construction, through Plugins.sendOf.
                config.install(ContentPlugin.plugin, AuthBlocks(18))
                config.install(RequestDefaults.plugin, ClientSetup(debugToggle, 2))
                val validation = ClientSetup(debugToggle, 3)
                config.install(ResponseValidation.plugin, ValidatorBlock(0, validation))
                val client = HttpClient(repo, config)
                val sendPlugin = Plugins.sendOf(client)
                sendPlugin.interceptors.add(AuthInterceptor(devicePrefs, initFlags, appInfo, networkLog, null))
                client
            }
            14 -> {
                val repo = scope.get<ClientEngine>()
                val apiService = scope.get<ApiService>()
                val sessionObserver = scope.get<SessionObserver>()
                val sessionHandler = scope.get<SessionHandler>()
                val debugToggle = scope.get<AppConfig>()
                val devicePrefs = scope.get<DevicePrefs>()
                val networkLog = scope.get<NetworkLogRecorder>()
                val initFlags = scope.get<InitFlags>()
                val appInfo = scope.get<AppInfo>()
                val config = HttpClientConfig()
                config.install(ContentPlugin.plugin, AuthBlocks(15))
                config.install(RequestDefaults.plugin, ClientSetup(debugToggle, 0))
                val validation = ClientSetup(debugToggle, 1)
                config.install(ResponseValidation.plugin, ValidatorBlock(0, validation))
                val client = HttpClient(repo, config)
                val sendPlugin = Plugins.sendOf(client)
                sendPlugin.interceptors.add(
                    TokenRefreshInterceptor(
                        devicePrefs,
                        initFlags,
                        appInfo,
                        apiService,
                        networkLog,
                        sessionObserver,
                        sessionHandler,
                        null
                    )
                )
                val pipeline = client.pipeline
                // The receive hook is registered before the after hook, so the ApiService sees
                // each response in the receive phase. The SessionHandler hook runs in the later
                // phase.
                pipeline.intercept(PipelinePhases.receive, ApiCallHook(apiService, null, 1))
                pipeline.intercept(PipelinePhases.after, SessionHook(sessionHandler, null, 0))
                client
            }
            // The current dispatcher setting is read once, when this holder is built. The holder
            // keeps the value it was given.
            15 -> CoroutineDispatcherHolder(dispatcher = scope.get<AppConfig>().settings.current)
            16 -> DeviceStateStore(clock = scope.get<SystemClock2>())
            17 -> ClientFactoryProvider()
            // This returns the ClientFactoryProvider binding rather than creating a second
            // provider.
            18 -> scope.get<ClientFactoryProvider>()
            19 -> SystemClock2()
            20 -> HashUtils()
            21 -> LanguageRepository(scope.get<PrefsStore>())
            22 -> NetworkLogRecorder(clock = scope.get<SystemClock2>())
            23 -> DevicePrefs(scope.get<ConfigSource>())
            24 -> Counter()
            25 -> AccountRepository()
            26 -> SessionSource()
            27 -> {
                // The scope gets a fresh Job combined with the app dispatcher, and the exception
                // handler is added last. Its coroutines share that one job and that handler.
                val handler = ScopeExceptionHandler(ContextKeys.exceptionHandler, 0)
                Scopes.create(Contexts.combine(Scopes.newJob(), scope.get<AppDispatchers>().dispatcher).plus(handler))
            }
            28 -> scope.get<SessionNavigator>()
            else -> DeviceRepository(appClient = scope.get(NamedKey("appClient")),
                rawClient = scope.get(NamedKey("rawClient")))
        }
    }
}
