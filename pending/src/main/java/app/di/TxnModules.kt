package app.di

import app.config.ClientPluginConfig
import app.config.TxnPageLoader
import app.wallet.TransactionRepository
import com.bribenex.presentation.txn.TxnListStore
import common.named
import definition.BeanDefinition
import definition.BeanKind
import instance.FactoryBinding
import instance.SingletonBinding
import module.ModuleBuilder
import registry.RootQualifier

object TxnModules {
    val definitions: List<ModuleBuilder>

    val transactionScope: ModuleBuilder

    val pageNames: Set<String>

    init {
        val loaderModule = ModuleBuilder()
        // Both factories resolve TransactionRepository, the singleton declared in repositoryModule
        // below.
        loaderModule.register(
            FactoryBinding(
                BeanDefinition(RootQualifier.root, TxnPageLoader::class, null, DefinitionFactory4(5), BeanKind.Factory),
            ),
        )
        loaderModule.register(
            FactoryBinding(
                BeanDefinition(RootQualifier.root, ClientPluginConfig::class, null, DefinitionFactory4(6), BeanKind.Factory),
            ),
        )
        val repositoryModule = ModuleBuilder()
        repositoryModule.register(
            SingletonBinding(
                BeanDefinition(RootQualifier.root, TransactionRepository::class, null, DefinitionFactory4(4), BeanKind.Singleton),
            ),
        )
        val storeModule = ModuleBuilder()
        // Kind 2 needs parameters in the order CoroutineScope, then NotificationType; omitting
        // either throws at lookup.
        storeModule.register(
            FactoryBinding(
                BeanDefinition(RootQualifier.root, TxnListStore::class, null, DefinitionFactory4(2), BeanKind.Factory),
            ),
        )
        // Scopes are named "TransactionsPage" and "TxnDetailPage". The strings in pageNames lack
        // the "Page" suffix, so they cannot be used as these scope names.
        storeModule.scope(named("TransactionsPage"), ScopeDeclarations(9))
        storeModule.scope(named("TxnDetailPage"), ScopeDeclarations(10))
        definitions = listOf(loaderModule, repositoryModule, storeModule)
        transactionScope = ModuleBuilder()
        pageNames = setOf("Transactions", "TxnDetail")
    }
}
