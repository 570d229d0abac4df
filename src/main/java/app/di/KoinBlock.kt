/*
 * Dispatches on a case number to run Koin module and scope declaration blocks, close callbacks for
 * scoped coroutine scopes, and a few small value lambdas. Each scope block builds a scoped
 * CoroutineScope definition and indexes it in the scope's module. It then attaches a close
 * callback that is another KoinBlock instance, and passes a store definition for the same scope
 * qualifier to DefinitionRegistry.registerScoped. The callback cases receive the scoped instance
 * when the scope closes and cancel it. The root module case adds five factory definitions under
 * one qualifier, and instances hold no state beyond caseIndex.
 */
package app.di

import app.data.AuthRepository
import app.swap.SessionRepository
import com.bribenex.presentation.buy.BuyStore
import com.bribenex.presentation.shell.NetworkLogDetailStore
import com.bribenex.presentation.shell.NetworkLogsStore
import com.bribenex.presentation.swap.SwapStore
import com.bribenex.presentation.txn.TxnDetailStore
import com.bribenex.presentation.txn.TxnListStore
import androidx.compose.ui.input.pointer.PointerInputChange
import app.pair.ConfigSource
import app.auth2.SessionPair
import app.pair.ThemeProvider
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import modules.DefinitionRegistry
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Callbacks
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL

/**
 * Shared function object for the DI module and scope blocks, the close callbacks
 * of scoped coroutine scopes and a few small lambdas, selected by [caseIndex].
 */
@OptIn(KoinInternalApi::class)
class KoinBlock(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * The cases below are handled; any other caseIndex reaches the cast to Nothing, which always
     * throws.
     */
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            // Each scope block registers a scoped CoroutineScope definition first, then sets its
            // close callback, then registers the store under the same scope qualifier.
            val scopeDsl = value as ScopeDSL
            // Both definitions below use this qualifier, so the CoroutineScope and the store
            // resolve within the same Koin scope.
            val scopeQualifier = scopeDsl.scopeQualifier
            val module = scopeDsl.module
            // ScopedInstanceFactory keeps one instance per opened scope; the null third argument
            // gives the definition no named qualifier of its own, only the scope qualifier.
            val scopeFactory: InstanceFactory<Any?> = ScopedInstanceFactory(BeanDefinition(scopeQualifier, CoroutineScope::class, null, DefinitionFactory(16), Kind.Scoped))
            // Indexing is keyed by primary type and scope qualifier, so this scope holds one
            // unnamed CoroutineScope definition.
            module.indexPrimaryType(scopeFactory)
            // The callback is set through scopeFactory.beanDefinition after the definition was
            // already added to the module.
            scopeFactory.beanDefinition.callbacks = Callbacks(KoinBlock(2) as (Any?) -> Unit)
            // DefinitionFactory(8) is the definition function Koin runs when the store is first
            // requested inside an opened scope.
            DefinitionRegistry.registerScoped(BeanDefinition(scopeQualifier, NetworkLogDetailStore::class, null, DefinitionFactory(8), Kind.Scoped), module)
            Unit
        }
        1 -> {
            val scopeDsl = value as ScopeDSL
            // Same steps as case 0, applied to the logs store; it shares close callback case 2
            // with case 0.
            val scopeFactory: InstanceFactory<Any?> = ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, CoroutineScope::class, null, DefinitionFactory(15), Kind.Scoped))
            scopeDsl.module.indexPrimaryType(scopeFactory)
            scopeFactory.beanDefinition.callbacks = Callbacks(KoinBlock(2) as (Any?) -> Unit)
            DefinitionRegistry.registerScoped(BeanDefinition(scopeDsl.scopeQualifier, NetworkLogsStore::class, null, DefinitionFactory(14), Kind.Scoped), scopeDsl.module)
            Unit
        }
        // Close callback used by cases 0 and 1; cancel(null) cancels with no explicit cause, which
        // also cancels the scope's child jobs, and it throws IllegalStateException if the scope's
        // context holds no Job.
        2 -> {
            // A null scope is skipped, so cancel is only called with a real instance.
            val scope = value as CoroutineScope?
            if (scope != null) { scope.cancel(null) }
            Unit
        }
        3 -> {
            val module = value as Module
            // The root scope uses this qualifier, so every definition below lands in the root
            // scope rather than in a named one.
            val rootQualifier = named("_root_")
            // Kind.Factory with FactoryInstanceFactory makes Koin call the definition function on
            // every get, so none of these five types is cached.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AuthRepository::class, null, DefinitionFactory(21), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SessionRepository::class, null, DefinitionFactory(22), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SessionPair::class, null, DefinitionFactory(23), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ThemeProvider::class, null, DefinitionFactory(24), Kind.Factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ConfigSource::class, null, DefinitionFactory(25), Kind.Factory)))
            Unit
        }
        // Close callback attached by case 6 to the SwapStore scope; same body as case 2.
        4 -> {
            val scope = value as CoroutineScope?
            if (scope != null) { scope.cancel(null) }
            Unit
        }
        // Close callback attached by case 7 to the BuyStore scope.
        5 -> {
            val scope = value as CoroutineScope?
            if (scope != null) { scope.cancel(null) }
            Unit
        }
        6 -> {
            val scopeDsl = value as ScopeDSL
            val scopeQualifier = scopeDsl.scopeQualifier
            val module = scopeDsl.module
            // Case 6 follows the case 0 steps for SwapStore, with close callback case 4.
            val scopeFactory: InstanceFactory<Any?> = ScopedInstanceFactory(BeanDefinition(scopeQualifier, CoroutineScope::class, null, DefinitionFactory(17), Kind.Scoped))
            module.indexPrimaryType(scopeFactory)
            scopeFactory.beanDefinition.callbacks = Callbacks(KoinBlock(4) as (Any?) -> Unit)
            DefinitionRegistry.registerScoped(BeanDefinition(scopeQualifier, SwapStore::class, null, DefinitionFactory(18), Kind.Scoped), module)
            Unit
        }
        7 -> {
            val scopeDsl = value as ScopeDSL
            val scopeQualifier = scopeDsl.scopeQualifier
            val module = scopeDsl.module
            // Case 7 follows the same steps for BuyStore, with close callback case 5.
            val scopeFactory: InstanceFactory<Any?> = ScopedInstanceFactory(BeanDefinition(scopeQualifier, CoroutineScope::class, null, DefinitionFactory(19), Kind.Scoped))
            module.indexPrimaryType(scopeFactory)
            scopeFactory.beanDefinition.callbacks = Callbacks(KoinBlock(5) as (Any?) -> Unit)
            DefinitionRegistry.registerScoped(BeanDefinition(scopeQualifier, BuyStore::class, null, DefinitionFactory(20), Kind.Scoped), module)
            Unit
        }
        // Close callback attached by case 10 to the TxnDetailStore scope.
        8 -> {
            val scope = value as CoroutineScope?
            if (scope != null) { scope.cancel(null) }
            Unit
        }
        9 -> {
            val scopeDsl = value as ScopeDSL
            val scopeQualifier = scopeDsl.scopeQualifier
            val module = scopeDsl.module
            // Cases 9 and 10 take their definition functions from DefinitionFactory4 instead of
            // DefinitionFactory, still creating the scope definition before the store one.
            val scopeFactory: InstanceFactory<Any?> = ScopedInstanceFactory(BeanDefinition(scopeQualifier, CoroutineScope::class, null, DefinitionFactory4(7), Kind.Scoped))
            module.indexPrimaryType(scopeFactory)
            // Case 11 cancels this scope's CoroutineScope when the TxnListStore scope closes.
            scopeFactory.beanDefinition.callbacks = Callbacks(KoinBlock(11) as (Any?) -> Unit)
            DefinitionRegistry.registerScoped(BeanDefinition(scopeQualifier, TxnListStore::class, null, DefinitionFactory4(8), Kind.Scoped), module)
            Unit
        }
        10 -> {
            val scopeDsl = value as ScopeDSL
            val scopeQualifier = scopeDsl.scopeQualifier
            val module = scopeDsl.module
            val scopeFactory: InstanceFactory<Any?> = ScopedInstanceFactory(BeanDefinition(scopeQualifier, CoroutineScope::class, null, DefinitionFactory4(9), Kind.Scoped))
            module.indexPrimaryType(scopeFactory)
            // Close callback is case 8, not case 11, so each transaction scope has its own
            // callback instance with identical behavior.
            scopeFactory.beanDefinition.callbacks = Callbacks(KoinBlock(8) as (Any?) -> Unit)
            DefinitionRegistry.registerScoped(BeanDefinition(scopeQualifier, TxnDetailStore::class, null, DefinitionFactory4(3), Kind.Scoped), module)
            Unit
        }
        // Close callback attached by case 9.
        11 -> {
            val scope = value as CoroutineScope?
            if (scope != null) { scope.cancel(null) }
            Unit
        }
        12 -> {
            val text = value as CharSequence
            // Returns the character count as an Int, for example 3 for "abc"; anything other than
            // a CharSequence throws ClassCastException at the cast.
            text.length
        }
        13 -> {
            val item = value as HttpMethod
            // Length of the method name, for example HttpMethod.Get has value "GET", giving 3, and
            // HttpMethod.Post gives 4.
            item.value.length
        }
        // Numbers 14 through 21 have no branch here and fall through to else.
        22 -> {
            value as PointerInputChange
            // Every PointerInputChange gives true; the cast still throws for any other type.
            true
        }
        else -> value as Nothing
    }
}
