/*
 * Declares the 3-D Secure Koin modules: factories for analytics and the gateway, a singleton
 * repository, and a singleton store. Each definition carries the "_root_" qualifier, which is
 * Koin's root scope. Koin resolves lazily, so the list order does not matter, but all three
 * modules must be loaded together: the store needs the gateway, and the gateway needs the
 * repository.
 */
package app.di

import app.coroutines.ThreeDsRepository
import com.bribenex.presentation.threeds.ThreeDsStore
import modules.DefinitionRegistry.registerSingleton
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind as BeanKind
import org.koin.core.instance.FactoryInstanceFactory as FactoryBinding
import org.koin.core.instance.SingleInstanceFactory as SingletonBinding
import org.koin.core.module.Module as ModuleBuilder
import org.koin.core.qualifier.named
import threeds.ThreeDsAnalytics
import threeds.ThreeDsGateway

@OptIn(KoinInternalApi::class)
object StoreModules {
    val modules: List<ModuleBuilder>

    init {
        val threeDsModule = ModuleBuilder()
        threeDsModule.indexPrimaryType(
            FactoryBinding(
                BeanDefinition(named("_root_"), ThreeDsAnalytics::class, null, DefinitionFactory(29), BeanKind.Factory),
            ),
        )
        // A factory, so every get builds a new gateway. The singleton store keeps the one it
        // received.
        threeDsModule.indexPrimaryType(
            FactoryBinding(
                BeanDefinition(named("_root_"), ThreeDsGateway::class, null, DefinitionFactory4(0), BeanKind.Factory),
            ),
        )
        val repositoryModule = ModuleBuilder()
        // A singleton, so every gateway built by the factory shares one repository.
        repositoryModule.indexPrimaryType(
            SingletonBinding(
                BeanDefinition(named("_root_"), ThreeDsRepository::class, null, DefinitionFactory(28), BeanKind.Singleton),
            ),
        )
        val storeModule = ModuleBuilder()
        // Goes through registerSingleton rather than indexPrimaryType. Its body,
        // DefinitionFactory4 kind 1, adds the store to ObserverRegistry when the singleton is
        // first created.
        registerSingleton(
            BeanDefinition(named("_root_"), ThreeDsStore::class, null, DefinitionFactory4(1), BeanKind.Singleton),
            storeModule,
        )
        modules = listOf(threeDsModule, repositoryModule, storeModule)
    }
}
