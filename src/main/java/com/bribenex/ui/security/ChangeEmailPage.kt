/*
 * Hosts the change-email screen: onCreate opens a Koin scope, takes ChangeEmailStore from it and
 * sends ChangeEmailOpen to it at once. The composable receives the page itself rather than single
 * values, and onDestroy closes the scope.
 */
package com.bribenex.ui.security

import androidx.datastore.preferences.protobuf.n_2
import app.security.ChangeEmailPageContent
import com.bribenex.presentation.security.ChangeEmailStore
import com.bribenex.ui.theme.ThemedComposeContainer
import org.koin.core.scope.Scope as Scope2
import emailchange.ChangeEmailOpen
import app.ui.common.UiHelpers
import navigation.AccountStore

class ChangeEmailPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    /**
     * This is the Lazy object itself, not a delegated property, so readers use lazyHolder.value;
     * the first read needs the scope set in onCreate.
     */
    val lazyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<AccountStore>(AccountStore::class, null, null) }
    lateinit var store: ChangeEmailStore

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("ChangeEmailPage", UiHelpers.getKoinApplication(), scopeSource)
        store = scope.get(ChangeEmailStore::class, null, null)
        store.sendAction(ChangeEmailOpen)
    }

    override fun onContent() {
        super.onContent()
        content = {
            ChangeEmailPageContent(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
