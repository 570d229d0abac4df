package app.di.modules

import app.auth.AuthRepository2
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
        // The account state, the navigators (the guarded one over the pages' router) and the start.
        single { UserStatePresenter() }
        single { NavigationRouter() }
        single<NavigationController> { get<NavigationRouter>() }
        single<AccountStore>(named("host")) { get<NavigationRouter>() }
        single<NavigationTable> { RouteGuards() }
        // The tree declares it in app/dispatch/ActionDispatcher (its else kind), a merged lambda
        // that does not compile.
        single { AuthRepository2(get(named("rawClient")), get(named("appClient")), get(), get()) }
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
        single { SessionResetter(get(), get(), get(), get(), get()) }
        single { InstallMarkCoordinator(get(), get(), get()) }
        single { StartupGuard(FpsOverlayLoader(this), ReleaseModeSetup(this), this, StartupSyncAction(this), StartRouteLambda(2, null), get(), get()) }
        single { Navigator(get(), get(), get(), get(), get(), get()) } binds arrayOf(TokenListener::class, AccountRepository::class)

        // Push handling, which the start begins once it has a route other than Recovery: a tap's
        // route and a tab wait for the page shown (PageTracker) and open past the guards.
        single { TabController() }
        single { SequencedEvents(get()) }
        single { PendingRouteReplayer(get(), get(), get(named("host")), get(), PageTracker.currentPage) }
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
