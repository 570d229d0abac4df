package app.di.modules

import app.auth.SecureStorage
import app.auth.SessionStore
import app.auth5.AccountRepository
import app.auth5.TokenListener
import app.config3.AppConfig
import app.config3.AppConfig2
import app.config3.BuildType
import app.config3.DevicePrefs
import app.config3.SdkKeys
import app.crypto.PublicKeyProvider
import app.crypto.RsaOaepEncryptor
import app.auth5.ObserverRegistry
import app.device.PushFlowHolder
import app.di.LaunchCrashReset
import app.di.NavigationRouter
import app.di.sessionStartCoroutine
import app.auth.CredentialHelper
import app.auth5.Clearable
import app.di.FpsOverlayLoader
import app.di.ReleaseModeSetup
import app.di.StartRouteLambda
import app.di.StartupSyncAction
import app.session2.ClientBundle
import app.session2.InstallMarkCoordinator
import app.session2.Navigator
import app.session2.SessionResetter
import app.session2.StartupGuard
import app.session2.LandingCoordinator
import app.session2.PendingRouteReplayer
import app.session2.PushHandler
import app.session2.SequencedEvents
import app.device.DeviceRepository
import app.device.PushPayloadValidator
import navigation.TabController
import state.Counter
import tracking.PageTracker
import org.koin.dsl.bind
import org.koin.dsl.binds
import app.session2.ConfigHolder
import app.session2.GuardedNavigator
import app.session2.LanguagePreferences
import app.session2.TaskGraph
import app.session2.ThemeModeStore
import app.session2.UserStatePresenter
import com.bribenex.core.navigation.RouteGuards
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import navigation.AccountStore
import navigation.NavigationController
import navigation.NavigationTable
import app.language.AboutRepository
import app.model.AppDispatchers
import app.modifier.ModifierUtils
import app.network.NetworkLogRecorder
import app.prefs.LanguageRepository
import app.prefs.PrefsStore
import app.prefs.SyncKeyValueStore
import app.session.ApiService
import app.sources.SessionSource
import app.time.SystemClock2
import com.bribenex.hk.KRApplication
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import legal.EnvPrefs
import legal.EnvStore
import net.syvovel.RequestConfigurer
import net.syvovel.TokenRefreshCall
import okhttp3.CertificatePinner
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The definitions the app's start and its network need: prefs (bribenex_sync, acme_prefs), the session, clock, dispatchers, the OkHttp
 * engine, the two HTTP clients ("rawClient" without the session, "appClient" signed with it), the
 * public key and RSA-OAEP secrets, the about info, the account state, the navigators and the
 * start's task graph.
 */
object CoreModule {
    private val json = Json { ignoreUnknownKeys = true }

    val module: Module = module {
        single { SyncKeyValueStore(KRApplication.application) }
        single { PrefsStore(KRApplication.application) }
        single { LanguageRepository(get()) }
        single { DevicePrefs(KRApplication.application) }
        single { AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main) }
        single { SystemClock2() }
        single { NetworkLogRecorder(get()) }
        single { SessionSource() }
        single { SecureStorage(KRApplication.application, get<AppConfig>().env) }
        single<ApiService> { SessionStore(get()) }
        factory { EnvStore(EnvPrefs(get()), get()) }
        single<HttpClientEngine> {
            val config = get<AppConfig>()
            val prefs = get<SyncKeyValueStore>()
            val certificatePinning = config.certificatePinning
            // Release builds always pin; other builds may switch pinning off with a debug flag.
            val pins: List<String> = if (certificatePinning.pins.isEmpty()) emptyList() else if (config.env == BuildType.RELEASE) certificatePinning.pins else if (prefs.prefs.getBoolean("debug.sslPinning.disabled", false)) emptyList() else certificatePinning.pins
            OkHttp.create {
                config {
                    if (pins.isNotEmpty()) {
                        certificatePinner(CertificatePinner.Builder().add(config.apiHost, *pins.map { "sha256/$it" }.toTypedArray()).build())
                    }
                }
            }
        }
        single(named("rawClient")) {
            val config = get<AppConfig>()
            val devicePrefs = get<DevicePrefs>()
            val recorder = get<NetworkLogRecorder>()
            HttpClient(get<HttpClientEngine>()) {
                install(ContentNegotiation) { json(json) }
                install(HttpTimeout) { RequestConfigurer(config, 2)(this) }
                defaultRequest { RequestConfigurer(config, 3)(this) }
            }.also { client ->
                client.plugin(HttpSend).intercept { request ->
                    ModifierUtils.prepareRequest(request, devicePrefs)
                    recorder.record(request) { execute(request) }
                }
            }
        }
        single(named("appClient")) {
            val config = get<AppConfig>()
            val refresh = TokenRefreshCall(
                get<DevicePrefs>(),
                get<ApiService>(),
                get<NetworkLogRecorder>(),
                get<TokenListener>(),
                get<AccountRepository>(),
            )
            HttpClient(get<HttpClientEngine>()) {
                install(ContentNegotiation) { json(json) }
                install(HttpTimeout) { RequestConfigurer(config, 0)(this) }
                defaultRequest { RequestConfigurer(config, 1)(this) }
            }.also { client ->
                client.plugin(HttpSend).intercept { request -> refresh(this, request) }
            }
        }
        single { PublicKeyProvider(get(named("rawClient")), get()) }
        single { RsaOaepEncryptor(get()) }
        single { AboutRepository(get(named("rawClient"))) }

        // The account state, the navigators (the guarded one over the pages' router) and the start.
        single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
        single { UserStatePresenter() }
        single { NavigationRouter() }
        single<NavigationController> { get<NavigationRouter>() }
        single<AccountStore>(named("host")) { get<NavigationRouter>() }
        single<NavigationTable> { RouteGuards() }
        single { GuardedNavigator(get(), get(), get(named("host"))) } bind AccountStore::class
        single { LanguagePreferences(get()) }
        single { ThemeModeStore(get()) }
        single { ObserverRegistry() }
        single { PushFlowHolder() }
        single { ClientBundle(get(), get(), get()) }
        single {
            TaskGraph(get()).also { graph ->
                graph.register(ConfigHolder(3, suspend { sessionStartCoroutine(this) } as (Any?) -> Any?, "publicKeyWarmUp", null))
                graph.register(ConfigHolder(3, suspend { LaunchCrashReset(this).reset() } as (Any?) -> Any?, "crashHealthy", null))
            }
        }
        // A reset session leaves a guest account, unfrozen.
        single<Clearable> {
            Clearable {
                get<UserStatePresenter>().apply {
                    locked = false
                    loggedIn = false
                    refreshState()
                }
            }
        }
        single { CredentialHelper(KRApplication.application, get(), get()) }
        single { SessionResetter(get(), get(), get(), get(), get()) }
        single { InstallMarkCoordinator(get(), get(), get()) }
        single { StartupGuard(FpsOverlayLoader(this), ReleaseModeSetup(this), this, StartupSyncAction(this), StartRouteLambda(2, null), get(), get()) }
        single { Navigator(get(), get(), get(), get(), get(), get()) } binds arrayOf(TokenListener::class, AccountRepository::class)

        // Push handling, which the start begins once it has a route other than Recovery: a tap's
        // route and a tab wait for the page shown (PageTracker) and open past the guards.
        single { TabController() }
        single { Counter() }
        single { SequencedEvents(get()) }
        single { DeviceRepository(get(named("appClient")), get(named("rawClient"))) }
        single { PendingRouteReplayer(get(), get(), get(named("host")), get(), PageTracker.currentPage) }
        single { LandingCoordinator(get(), get(), get(named("host")), get(), get(), PageTracker.currentPage) }
        single { PushHandler(get(), get(), get(), get(), get(), get(), PushPayloadValidator(get()), get<PendingRouteReplayer>(), get()) }
    }

    /**
     * The environment's config: the build type's settings with the SDK keys, at the base URL the
     * developer tools' environment override (`debug_env_override`) names, when one is set.
     */
    fun config(environment: BuildType, sdkConfig: SdkKeys?): Module = module {
        single {
            val config = when (environment) {
                BuildType.DEBUG -> AppConfig2.defaultConfig
                BuildType.RELEASE -> AppConfig2.lazyClient.value
            }.copy(sdkKeys = sdkConfig)
            val override = get<SyncKeyValueStore>().prefs.getString("debug_env_override", null)
            if (override == null) config else config.copy(baseUrl = override)
        }
    }
}
