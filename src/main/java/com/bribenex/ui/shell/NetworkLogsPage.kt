/*
 * Hosts the network log list. onCreate opens a Koin scope and resolves NetworkLogsStore. onContent
 * passes that store and the lazily resolved AccountStore, as navigator, to NetworkLogsContent, and
 * onDestroy closes the scope.
 */
package com.bribenex.ui.shell

import androidx.datastore.preferences.protobuf.n_2
import app.ui.actions2.NetworkLogsContent
import app.ui.common.UiHelpers
import com.bribenex.presentation.shell.NetworkLogsStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore
import org.koin.core.scope.Scope as Scope2

class NetworkLogsPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    /**
     * Resolved the first time the composable runs, which must be after onCreate set the scope.
     */
    private val valueHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<AccountStore>(AccountStore::class, null, null) }
    private lateinit var store: NetworkLogsStore

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("NetworkLogsPage", UiHelpers.getKoinApplication(), scopeSource)
        store = scope.get(NetworkLogsStore::class, null, null)
    }

    override fun onContent() {
        super.onContent()
        content = {
            NetworkLogsContent(store = store, navigator = valueHolder)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
