/*
 * Hosts the deposit screen: onCreate opens a Koin scope and takes DepositStore from it, the
 * composable hands that store and a holder to DepositContent, and onDestroy closes the scope, so
 * onCreate must run first.
 */
package com.bribenex.ui.recharge

import androidx.datastore.preferences.protobuf.n_2
import app.deposit.ui.DepositContent
import app.deposit.ui.DepositHolderFactory
import com.bribenex.presentation.recharge.DepositStore
import com.bribenex.ui.theme.ThemedComposeContainer
import org.koin.core.scope.Scope as Scope2
import app.ui.common.UiHelpers

class DepositPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    private lateinit var store: DepositStore
    /**
     * Built on first read inside the composable and kept for the page's life; unlike the store, it
     * does not come from the scope.
     */
    private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DepositHolderFactory() }

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("DepositPage", UiHelpers.getKoinApplication(), scopeSource)
        store = scope.get(DepositStore::class, null, null)
    }

    override fun onContent() {
        super.onContent()
        content = {
            DepositContent(store = store, holder = holder)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
