/*
 * Registers the Deposit route's Koin definitions as three modules: per-request factories for
 * DepositStore and ResultPair, a WalletRequestExecutor singleton built on the client qualified
 * "appClient", and an empty scope named DepositPage.
 */
package app.di

import app.fetch.ResultPair
import com.bribenex.presentation.recharge.DepositStore
import app.wallet.network.WalletRequestExecutor
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** Route module: Deposit */
object DepositRouteModule {
    val modules: List<Module> = listOf(
        module { factory { DepositStore(get(), get(), get(), get()) } },
        module {
            single { WalletRequestExecutor(get(named("appClient"))) }
            factory { ResultPair(get(), get()) }
        },
        module { scope(StringQualifier("DepositPage")) { } },
    )
    val registry = module { }
    val depositRouteNames: Set<String> = setOf("Deposit")
}
