/*
 * Fills the Koin module it is given with the base services, one block for each kind: 19, 20 or 21;
 * any other kind leaves the module untouched. Each line pairs a type with a numbered definition
 * object (ServiceFactory, DefinitionFactory5 or ServiceDefinitions), which builds the instance
 * only when Koin first resolves it. single keeps that instance for the container's life and
 * factory builds a new one on each lookup. pageScope binds a store and its own coroutine scope to
 * a named page scope.
 */
package app.di

import app.auth.CredentialHelper
import app.auth8.StateHolder
import app.image.loader.ImageDiskCache
import app.image.loader.ImageFetcher
import app.image.loader.ImageKeyedCache
import app.image.loader.ImageLoader
import app.image.loader.ImageMemoryCache
import app.image.loader.ImageUploader
import app.kyc.api.KycHttpService
import app.repository.AccountRepository
import app.session2.ReviewGateway
import app.session2.SequencedEvents
import app.session2.StartupGuard
import com.bribenex.presentation.asset.AssetsStore
import com.bribenex.presentation.asset.HomeStore
import com.bribenex.presentation.asset.ProfileStore
import com.bribenex.presentation.kyc.KycStore
import coroutines.sources.AccountDataSource
import coroutines.sources.AssetDataSource
import coroutines.sources.ProfileDataSource
import kyc.UploadParams
import app.auth5.ObserverRegistry
import app.client.ClientFactoryProvider
import app.device.DeviceRepository
import app.network.NetworkLogRecorder
import app.prefs.LanguageRepository
import app.session2.EnvironmentSwitcher
import app.session2.LandingCoordinator
import app.session2.LanguagePreferences
import app.session2.PushHandler
import app.session2.TaskGraph
import app.session2.ThemeModeStore
import app.sources.SessionSource
import app.time.SystemClock2
import hashing.HashKeys
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import state.Counter
import app.auth.SecureStorage
import app.config3.DebugToggle
import app.config3.DevicePrefs
import app.device.NotificationRepository
import app.device.PushFlowHolder
import app.language.AboutRepository
import app.model.AppDispatchers
import app.prefs.PrefsStore
import app.prefs.SyncKeyValueStore
import app.session2.GuardedNavigator
import binding.ModelBinding
import binding.RouteBinding
import binding.SourceBinding
import binding.ViewBinding
import com.bribenex.presentation.notification.NotifDetailStore
import com.bribenex.presentation.notification.NotifListStore
import com.bribenex.presentation.notification.UnreadBadgeStore
import io.ktor.client.engine.HttpClientEngine
import legal.AppInfoProvider
import logging.Logger3
import navigation.AccountStore
import org.koin.core.module.Module

/**
 * The blocks of the three base modules that AppModules2 puts first, selected by [kind]: the app's
 * own services, which every group's definitions resolve.
 */
class ModuleDeclarations(val kind: Int) : Function1<Module, Unit> {

    /**
     * Only registrations happen here and nothing is resolved, so a definition may need a type that
     * another block registers, as long as that block has run before the first lookup.
     */
    override fun invoke(module: Module) {
        when (kind) {
            // The session's services, the start's task graph, push handling and the two HTTP
            // clients.
            19 -> {
                module.single(LandingCoordinator::class, ServiceFactory(1))
                module.single(PushHandler::class, ServiceFactory(3))
                module.single(TaskGraph::class, ServiceFactory(4))
                module.single(LanguagePreferences::class, ServiceFactory(5))
                module.single(ThemeModeStore::class, ServiceFactory(6))
                module.single(EnvironmentSwitcher::class, ServiceFactory(8))
                // Both clients share the HttpClient type, so only the qualifier tells them apart;
                // ThreeDsRepository, EmailChangeService and UserLanguageRepository look up
                // appClient by name.
                module.single(HttpClient::class, ServiceFactory(13), named("rawClient"))
                module.single(HttpClient::class, ServiceFactory(14), named("appClient"))
                module.single(ClientFactoryProvider::class, ServiceFactory(17))
                module.single(SystemClock2::class, ServiceFactory(19))
                module.single(HashKeys::class, ServiceFactory(20))
                module.single(LanguageRepository::class, ServiceFactory(21))
                module.single(NetworkLogRecorder::class, ServiceFactory(22))
                module.single(Counter::class, ServiceFactory(24))
                module.single(ObserverRegistry::class, ServiceFactory(25))
                module.single(SessionSource::class, ServiceFactory(26))
                // A container-wide scope; the page scopes declare their own CoroutineScope inside
                // their named scope instead of using this one.
                module.single(CoroutineScope::class, ServiceFactory(27))
                // DeviceRepository is one instance shared by every page.
                module.single(DeviceRepository::class, ServiceFactory(29))
            }
            // Prefs, storage, dispatchers, the HTTP engine, the guarded navigator and the
            // notifications with their pages' scopes.
            20 -> {
                // The guarded navigator; DiModuleInitializer's kind 6 registers the router it
                // passes on to.
                module.single(GuardedNavigator::class, DefinitionFactory5(0))
                // An unqualified AccountStore; DiModuleInitializer registers a second one under
                // named("host"), and the qualifier keeps the two apart.
                module.single(AccountStore::class, DefinitionFactory5(1))
                // DefinitionFactory5(2) builds the page's coroutine scope and (3) its list store,
                // and both end when the NotificationsPage scope closes.
                module.pageScope("NotificationsPage", DefinitionFactory5(2), NotifListStore::class, DefinitionFactory5(3))
                module.pageScope("NotificationDetailPage", DefinitionFactory5(4), NotifDetailStore::class, DefinitionFactory5(5))
                // The NotificationRepository shown elsewhere is built once, so every notification
                // page shares one instance.
                module.single(NotificationRepository::class, DefinitionFactory5(6))
                // The four bindings are factories, so each lookup gets a fresh instance and none
                // is shared.
                module.factory(ModelBinding::class, DefinitionFactory5(7))
                module.factory(RouteBinding::class, DefinitionFactory5(8))
                module.factory(SourceBinding::class, DefinitionFactory5(9))
                module.factory(ViewBinding::class, DefinitionFactory5(10))
                // The unread badge store is a single, so it outlives the notification pages'
                // scoped stores.
                module.single(UnreadBadgeStore::class, DefinitionFactory5(11))
                module.single(SyncKeyValueStore::class, DefinitionFactory5(12))
                module.single(HttpClientEngine::class, DefinitionFactory5(13))
                module.single(SecureStorage::class, DefinitionFactory5(14))
                module.single(Logger3::class, DefinitionFactory5(15))
                module.single(DevicePrefs::class, DefinitionFactory5(16))
                module.single(DebugToggle::class, DefinitionFactory5(18))
                // AppDispatchers is a single, and the scoped coroutine scopes in
                // DiModuleInitializer and DefinitionFactory take their dispatchers from it.
                module.single(AppDispatchers::class, DefinitionFactory5(20))
                module.single(AboutRepository::class, DefinitionFactory5(25))
                module.single(PushFlowHolder::class, DefinitionFactory5(26))
                module.single(CredentialHelper::class, DefinitionFactory5(27))
                module.single(PrefsStore::class, DefinitionFactory5(28))
                module.single(AppInfoProvider::class, DefinitionFactory5(29))
            }
            // The start's guard, the tabs' stores (given their caller's scope) over the wallet
            // account, the KYC page's scope with the image calls it makes.
            21 -> {
                // The ServiceDefinitions numbers used here (4 to 22, 24 and 26) do not overlap
                // with the ones DiModuleInitializer's kind 6 uses (23, 25 and 27 to 29).
                module.single(ReviewGateway::class, ServiceDefinitions(4))
                // The tab stores are factories, not scoped, so each lookup gets a new store and
                // the caller must supply a scope to run it in.
                module.factory(HomeStore::class, ServiceDefinitions(5))
                module.factory(AssetsStore::class, ServiceDefinitions(6))
                module.factory(ProfileStore::class, ServiceDefinitions(7))
                module.factory(AccountDataSource::class, ServiceDefinitions(8))
                module.factory(AssetDataSource::class, ServiceDefinitions(9))
                module.factory(ProfileDataSource::class, ServiceDefinitions(10))
                // One AccountRepository is kept for the container, while the data sources over it
                // are built again on each lookup.
                module.single(AccountRepository::class, ServiceDefinitions(11))
                // ServiceDefinitions(12) builds the KYC page's coroutine scope and (13) its store,
                // and both are bound to the KycPage scope.
                module.pageScope("KycPage", ServiceDefinitions(12), KycStore::class, ServiceDefinitions(13))
                // The image loader and its caches are factories, so any sharing between lookups
                // depends on what the definitions build.
                module.factory(ImageLoader::class, ServiceDefinitions(14))
                module.factory(ImageDiskCache::class, ServiceDefinitions(15))
                module.factory(ImageFetcher::class, ServiceDefinitions(16))
                module.factory(ImageUploader::class, ServiceDefinitions(17))
                module.factory(ImageKeyedCache::class, ServiceDefinitions(18))
                module.factory(ImageMemoryCache::class, ServiceDefinitions(19))
                // The KYC HTTP service is a single, whereas the UploadParams passed to it are
                // created fresh on each lookup.
                module.single(KycHttpService::class, ServiceDefinitions(20))
                module.factory(UploadParams::class, ServiceDefinitions(21))
                // StartupGuard and SequencedEvents are singles, so one instance of each serves the
                // whole container.
                module.single(StartupGuard::class, ServiceDefinitions(22))
                module.single(SequencedEvents::class, ServiceDefinitions(24))
                module.factory(StateHolder::class, ServiceDefinitions(26))
            }
        }
    }
}
