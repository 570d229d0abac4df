package app.di

import app.coroutines.ThreeDsRepository
import com.bribenex.presentation.threeds.ThreeDsStore
import definition.BeanDefinition
import definition.BeanKind
import instance.FactoryBinding
import instance.SingletonBinding
import module.ModuleBuilder
import outline.registerSingleton
import registry.RootQualifier
import threeds.ThreeDsAnalytics
import threeds.ThreeDsGateway

object StoreModules {
    val modules: List<ModuleBuilder>

    init {
        val threeDsModule = ModuleBuilder()
        threeDsModule.register(
            FactoryBinding(
                BeanDefinition(RootQualifier.root, ThreeDsAnalytics::class, null, BeanFactories(29), BeanKind.Factory),
            ),
        )
        threeDsModule.register(
            FactoryBinding(
                BeanDefinition(RootQualifier.root, ThreeDsGateway::class, null, DefinitionFactory4(0), BeanKind.Factory),
            ),
        )
        val repositoryModule = ModuleBuilder()
        repositoryModule.register(
            SingletonBinding(
                BeanDefinition(RootQualifier.root, ThreeDsRepository::class, null, BeanFactories(28), BeanKind.Singleton),
            ),
        )
        val storeModule = ModuleBuilder()
        // ThreeDsStore is a singleton, so kind 1 adds it to the ObserverRegistry only once per
        // container.
        registerSingleton(
            BeanDefinition(RootQualifier.root, ThreeDsStore::class, null, DefinitionFactory4(1), BeanKind.Singleton),
            storeModule,
        )
        modules = listOf(threeDsModule, repositoryModule, storeModule)
    }
}
