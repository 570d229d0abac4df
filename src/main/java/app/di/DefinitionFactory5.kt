/*
 * Builds one dependency per call, with the index chosen at construction deciding which constructor
 * runs and each collaborator pulled from the Koin scope handed in. Only index 5 reads call-time
 * parameters; all others depend on scope lookups alone, and several also read the static
 * KRApplication.application. Any index without its own branch, such as 17, 19, 21 to 24 or 29 and
 * above, yields an AppInfoProvider.
 */
package app.di

import app.language.AboutRepository
import app.auth.CredentialHelper
import app.auth.SecureStorage
import binding.ModelBinding
import binding.RouteBinding
import binding.SourceBinding
import binding.ViewBinding
import com.bribenex.presentation.notification.NotifDetailStore
import com.bribenex.presentation.notification.NotifListStore
import com.bribenex.presentation.notification.UnreadBadgeStore
import app.config3.AppConfig
import app.config3.BuildType
import app.config3.DebugToggle
import app.config3.DevicePrefs
import com.bribenex.hk.KRApplication
import legal.AppInfoProvider
import logging.Logger2 as AppLogger
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import notifdetail.LayoutOwner as NotificationContent
import app.model.AppDispatchers
import navigation.AccountStore
import navigation.NavigationTable
import okhttp3.CertificatePinner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import app.prefs.PrefsStore
import app.prefs.SyncKeyValueStore
import app.device.NotificationRepository
import app.device.PushFlowHolder
import app.auth5.ObserverRegistry
import app.session2.GuardedNavigator
import app.session2.UserStatePresenter
import state.Counter
import app.time.AppTime
import app.time.SystemClock2

/** Koin definitions, selected by [index]. */
class DefinitionFactory5(val index: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Returns Any, so the caller casts the result to the type registered for this index; a
     * definition missing from the scope makes the s.get call throw rather than return null.
     */
    override fun invoke(s: Scope, p: ParametersHolder): Any =
        when (index) {
            // The AccountStore is looked up under the "host" string qualifier, so an unqualified
            // AccountStore binding would not satisfy it.
            0 -> GuardedNavigator(s.get<NavigationTable>(), s.get<UserStatePresenter>(), s.get<AccountStore>(StringQualifier("host")))
            1 -> GuardedNavigator(s.get<NavigationTable>(), s.get<UserStatePresenter>(), s.get<AccountStore>(StringQualifier("host")))
            // SupervisorJob keeps one failing child coroutine from cancelling the scope or its
            // siblings; each call creates a fresh scope on the default dispatcher.
            2 -> CoroutineScope(SupervisorJob() + s.get<AppDispatchers>().defaultDispatcher)
            3 -> NotifListStore(s.get<ModelBinding>(), s.get<RouteBinding>(), s.get<SourceBinding>(), s.get<Counter>(), s.get<SystemClock2>(), s.get<CoroutineScope>(), s.get<AppDispatchers>())
            4 -> CoroutineScope(SupervisorJob() + s.get<AppDispatchers>().defaultDispatcher)
            5 -> {
                // Destructures the parameters by position: the caller must pass title, body and
                // time as a Long in that order, and a wrong type fails here.
                val (title: String, body: String, time: Long) = p
                val scope = s.get<CoroutineScope>()
                val dispatchers = s.get<AppDispatchers>()
                NotifDetailStore(NotificationContent(title, body, AppTime(time)), scope, dispatchers)
            }
            6 -> NotificationRepository(s.get<HttpClient>(StringQualifier("appClient")))
            7 -> ModelBinding(s.get<NotificationRepository>(), s.get<AppDispatchers>())
            8 -> RouteBinding(s.get<NotificationRepository>(), s.get<AppDispatchers>())
            9 -> SourceBinding(s.get<NotificationRepository>(), s.get<AppDispatchers>())
            10 -> ViewBinding(s.get<NotificationRepository>(), s.get<AppDispatchers>())
            11 -> {
                // The store is registered with ObserverRegistry before being returned, so every
                // instance this branch builds becomes an observer.
                val store = UnreadBadgeStore(s.get<ViewBinding>(), s.get<PushFlowHolder>(), s.get<Counter>(), s.get<CoroutineScope>(), s.get<AppDispatchers>())
                s.get<ObserverRegistry>().addObserver(store)
                store
            }
            12 -> SyncKeyValueStore(KRApplication.application)
            13 -> {
                val config = s.get<AppConfig>()
                val prefs = s.get<SyncKeyValueStore>()
                val certificatePinning = config.certificatePinning
                // Release builds always pin; other builds may switch pinning off with a debug flag.
                val pins: List<String> = if (certificatePinning.pins.isEmpty()) emptyList() else if (config.env == BuildType.RELEASE) certificatePinning.pins else if (prefs.prefs.getBoolean("debug.sslPinning.disabled", false)) emptyList() else certificatePinning.pins
                OkHttp.create {
                    this.config {
                        if (pins.isNotEmpty()) {
                            // Each pin gets the sha256/ prefix and is bound only to
                            // config.apiHost, so requests to other hosts are not pinned.
                            certificatePinner(CertificatePinner.Builder().add(config.apiHost, *pins.map { "sha256/$it" }.toTypedArray()).build())
                        }
                    }
                }
            }
            14 -> SecureStorage(KRApplication.application, s.get<AppConfig>().env)
            15 -> AppLogger
            16 -> DevicePrefs(KRApplication.application)
            18 -> DebugToggle()
            20 -> AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main)
            25 -> AboutRepository(s.get<HttpClient>(StringQualifier("rawClient")))
            26 -> PushFlowHolder()
            27 -> CredentialHelper(KRApplication.application, s.get<AppConfig>(), s.get<AppDispatchers>())
            28 -> PrefsStore(KRApplication.application)
            else -> AppInfoProvider(s.get<AboutRepository>(), s.get<AppDispatchers>())
        }
}
