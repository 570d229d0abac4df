/*
 * Hosts the swap screen: onCreate assigns a Koin scope for this page, SwapStore and AccountStore
 * are resolved from that scope lazily, the composed content renders SwapContent with the store,
 * and onDestroy closes the scope.
 */
package com.bribenex.ui.swap

import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.presentation.swap.SwapStore
import com.bribenex.ui.theme.ThemedComposeContainer
import app.ui.common.UiHelpers
import navigation.AccountStore
import org.koin.core.scope.Scope as Scope2

/**
 * 兑换页面 Pager。
 *
 * 在页面作用域内绑定 SwapStore。
 */
class SwapPage : ThemedComposeContainer() {

    lateinit var scope: Scope2

    /**
     * Reads scope on first access, so it must not be touched before onCreate assigns it, or the
     * lateinit read throws UninitializedPropertyAccessException.
     */
    val storeLazy: SwapStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(SwapStore::class, null, null)
    }

    val pageLazy: AccountStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(AccountStore::class, null, null)
    }

    override fun setContent() {
        super.setContent()
        content = {
            SwapContent(storeLazy)
        }
    }

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("SwapPage", UiHelpers.getKoinApplication(), owner)
        val store: SwapStore = scope.get(SwapStore::class, null, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
