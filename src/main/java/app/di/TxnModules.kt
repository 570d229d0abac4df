/*
 * Declares the transaction Koin modules. The repository is a singleton built on the "appClient"
 * HttpClient. TxnPageLoader and ClientPluginConfig are factories that share that repository.
 * TxnListStore is a factory needing a CoroutineScope and a NotificationType as parameters. The
 * store module also opens two named scopes whose contents come from KoinBlock. definitions exposes
 * the three modules, transactionScope is an empty module, and pageNames is a fixed set.
 */
package app.di

import app.config.ClientPluginConfig
import app.config.TxnPageLoader
import app.wallet.TransactionRepository
import com.bribenex.presentation.txn.TxnListStore
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind as BeanKind
import org.koin.core.instance.FactoryInstanceFactory as FactoryBinding
import org.koin.core.instance.SingleInstanceFactory as SingletonBinding
import org.koin.core.module.Module as ModuleBuilder
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL

@OptIn(KoinInternalApi::class)
object TxnModules {
    val definitions: List<ModuleBuilder>

    val transactionScope: ModuleBuilder

    val pageNames: Set<String>

    init {
        val loaderModule = ModuleBuilder()
        loaderModule.indexPrimaryType(
            FactoryBinding(
                BeanDefinition(named("_root_"), TxnPageLoader::class, null, DefinitionFactory4(5), BeanKind.Factory),
            ),
        )
        loaderModule.indexPrimaryType(
            FactoryBinding(
                BeanDefinition(named("_root_"), ClientPluginConfig::class, null, DefinitionFactory4(6), BeanKind.Factory),
            ),
        )
        val repositoryModule = ModuleBuilder()
        repositoryModule.indexPrimaryType(
            SingletonBinding(
                BeanDefinition(named("_root_"), TransactionRepository::class, null, DefinitionFactory4(4), BeanKind.Singleton),
            ),
        )
        val storeModule = ModuleBuilder()
        storeModule.indexPrimaryType(
            FactoryBinding(
                BeanDefinition(named("_root_"), TxnListStore::class, null, DefinitionFactory4(2), BeanKind.Factory),
            ),
        )
        // The qualifier strings must match the ones used when these scopes are created, or their
        // definitions are not found.
        storeModule.scope(named("TransactionsPage"), KoinBlock(9) as (ScopeDSL) -> Unit)
        storeModule.scope(named("TxnDetailPage"), KoinBlock(10) as (ScopeDSL) -> Unit)
        definitions = listOf(loaderModule, repositoryModule, storeModule)
        transactionScope = ModuleBuilder()
        pageNames = setOf("Transactions", "TxnDetail")
    }
}
