/*
 * Hosts the pay-password screen. onCreate opens a Koin scope and resolves PayPasswordStore. It
 * then binds an EmailBinder session to the CoroutineScope from that scope and sends CheckEnabled
 * to the store. The composable receives the page itself, and onDestroy closes the scope.
 */
package com.bribenex.ui.security

import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.protobuf.n_2
import app.security.PayPasswordPageContent
import com.bribenex.presentation.security.PayPasswordStore
import com.bribenex.ui.theme.ThemedComposeContainer
import org.koin.core.scope.Scope as Scope2
import app.email.EmailBinder
import app.flows.CheckEnabled
import app.ui.common.UiHelpers
import navigation.AccountStore

class PayPasswordPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    /**
     * This is a Lazy object, not a delegate, so readers use lazySecondary.value; the first read
     * needs the scope from onCreate.
     */
    val lazySecondary = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<AccountStore>(AccountStore::class, null, null) }

    /**
     * Keeps the window secure while the page scope lives; made on first use in onCreate.
     */
    private val session: EmailBinder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EmailBinder(this)
    }
    lateinit var store: PayPasswordStore

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("PayPasswordPage", UiHelpers.getKoinApplication(), scopeSource)
        store = scope.get(PayPasswordStore::class, null, null)
        session.bind(scope.get(CoroutineScope::class, null, null))
        store.sendAction(CheckEnabled)
    }

    override fun onContent() {
        super.onContent()
        content = {
            PayPasswordPageContent(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
