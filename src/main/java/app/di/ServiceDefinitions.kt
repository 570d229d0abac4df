/*
 * Supplies the construction bodies for Koin definitions through one function class whose integer
 * index picks which object each call builds or looks up. Each branch pulls its dependencies from
 * the given Scope, so those definitions must be registered in the same container before a branch
 * runs. The account, asset and profile data sources wrap AccountRepository, the stores sit on top
 * of those data sources, and the image loaders behind KycStore share one ImageStorage service.
 * Some branches only forward to another definition instead of constructing anything.
 */
package app.di

import app.auth8.StateHolder
import app.config3.AppConfig
import app.image.loader.ImageDiskCache
import app.image.loader.ImageFetcher
import app.image.loader.ImageKeyedCache
import app.image.loader.ImageLoader
import app.image.loader.ImageMemoryCache
import app.image.loader.ImageUploader
import app.kyc.api.KycHttpService as ImageStorage
import app.model.AppDispatchers
import app.repository.AccountRepository
import app.prefs.PrefsStore
import app.session.ApiService
import app.session2.ClientBundle
import app.session2.GuardedNavigator
import app.session2.ReviewGateway
import app.session2.SequencedEvents
import app.session2.StartupGuard
import app.session2.TaskGraph
import app.session2.UserStatePresenter
import app.time.SystemClock2
import com.bribenex.core.navigation.RouteGuards
import com.bribenex.presentation.asset.AssetsStore
import com.bribenex.presentation.asset.HomeStore
import com.bribenex.presentation.asset.ProfileStore
import com.bribenex.presentation.kyc.KycStore
import coroutines.sources.AccountDataSource
import coroutines.sources.AssetDataSource
import coroutines.sources.ProfileDataSource
import hashing.HashKeys
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kyc.EnvelopeContext
import kyc.KycRepository
import kyc.UploadParams
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

// Koin definition bodies; the index selects which definition is built.
internal class ServiceDefinitions(private val idx: Int): (Scope, ParametersHolder) -> Any {
    /**
     * The index is fixed when the instance is created, so each instance always yields the same
     * kind of object; any index not matched below, such as 0, 1 or 3, falls to the last branch and
     * resolves NavigationRouter.
     */
    override fun invoke(s: Scope, params: ParametersHolder): Any = when (idx) {
        // Looks up the existing GuardedNavigator definition rather than building one, so this
        // binding returns whatever that definition yields.
        2 -> s.get<GuardedNavigator>(null, null)

        4 -> ReviewGateway(s.get<ApiService>(null, null))

        5 -> {
            // Whoever resolves HomeStore must pass a CoroutineScope as the first definition
            // parameter, because the destructuring reads it by position and casts it to that type.
            val (scope: CoroutineScope) = params
            HomeStore(
                s.get<AccountDataSource>(null, null),
                s.get<PrefsStore>(null, null),
                s.get<GuardedNavigator>(null, null),
                scope,
                s.get<AppDispatchers>(null, null)
            )
        }

        6 -> {
            // Same rule as for HomeStore: the first definition parameter must be a CoroutineScope.
            val (scope: CoroutineScope) = params
            AssetsStore(
                s.get<AssetDataSource>(null, null),
                s.get<PrefsStore>(null, null),
                s.get<GuardedNavigator>(null, null),
                scope,
                s.get<AppDispatchers>(null, null)
            )
        }

        7 -> {
            // Same rule here: ProfileStore also needs a CoroutineScope as its first definition
            // parameter.
            val (scope: CoroutineScope) = params
            ProfileStore(
                s.get<ProfileDataSource>(null, null),
                s.get<ReviewGateway>(null, null),
                scope,
                s.get<AppDispatchers>(null, null)
            )
        }

        8 -> AccountDataSource(
            s.get<AccountRepository>(null, null),
            s.get<AppDispatchers>(null, null)
        )

        9 -> AssetDataSource(
            s.get<AccountRepository>(null, null),
            s.get<AppDispatchers>(null, null)
        )

        10 -> ProfileDataSource(
            s.get<AccountRepository>(null, null),
            s.get<ReviewGateway>(null, null),
            s.get<AppDispatchers>(null, null)
        )

        11 -> AccountRepository(
            s.get<HttpClient>(StringQualifier("appClient"), null)
        )

        // SupervisorJob stops one failed child coroutine from cancelling the scope or its sibling
        // children, and the work runs on the ioDispatcher taken from AppDispatchers.
        12 -> CoroutineScope(SupervisorJob() + s.get<AppDispatchers>(null, null).ioDispatcher)

        // Unlike the other stores, KycStore gets the unqualified CoroutineScope definition from
        // the container instead of a scope passed in by the caller.
        13 -> KycStore(
            s.get<ImageLoader>(null, null),
            s.get<ImageDiskCache>(null, null),
            s.get<ImageFetcher>(null, null),
            s.get<ImageUploader>(null, null),
            s.get<ImageKeyedCache>(null, null),
            s.get<ImageMemoryCache>(null, null),
            s.get<SystemClock2>(null, null),
            s.get<StateHolder>(null, null),
            s.get<CoroutineScope>(null, null),
            s.get<AppDispatchers>(null, null)
        )

        14 -> ImageLoader(
            s.get<ImageStorage>(null, null),
            s.get<AppDispatchers>(null, null)
        )

        15 -> ImageDiskCache(
            s.get<ImageStorage>(null, null),
            s.get<AppDispatchers>(null, null)
        )

        16 -> ImageFetcher(s.get<EnvelopeContext>(null, null))
        17 -> ImageUploader(s.get<UploadParams>(null, null))
        18 -> ImageKeyedCache(
            s.get<ImageStorage>(null, null),
            s.get<HashKeys>(null, null),
            s.get<AppDispatchers>(null, null)
        )

        19 -> ImageMemoryCache(
            s.get<ImageStorage>(null, null),
            s.get<AppDispatchers>(null, null)
        )

        20 -> KycRepository(s.get<HttpClient>(StringQualifier("appClient"), null))

        // Pairs the appClient HttpClient with the network section of AppConfig.
        21 -> UploadParams(
            s.get<HttpClient>(StringQualifier("appClient"), null),
            s.get<AppConfig>(null, null).network
        )

        // Three of the helper objects receive the scope, and the scope is also passed directly as
        // the third argument.
        22 -> StartupGuard(
            FpsOverlayLoader(s),
            ReleaseModeSetup(s),
            s,
            StartupSyncAction(s),
            StartRouteLambda(2, null),
            s.get<TaskGraph>(null, null),
            s.get<ClientBundle>(null, null)
        )

        23 -> RouteGuards()
        24 -> SequencedEvents(s.get<ApiService>(null, null))
        25 -> UserStatePresenter()
        26 -> StateHolder()
        // Constructs a new NavigationRouter each time this branch runs, while index 28 and the
        // fallback branch look it up instead.
        27 -> NavigationRouter()
        28 -> s.get<NavigationRouter>(null, null)

        else -> s.get<NavigationRouter>(null, null)
    }
}
