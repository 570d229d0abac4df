/*
 * Hosts the dev tools screen on a Koin scope that onCreate opens and onDestroy closes.
 * DevToolsStore is taken from the scope at once, while viewModel, an AccountStore, is resolved
 * only on first read. Both are internal and visible to code in the same module, and the composable
 * receives the page itself.
 */
package com.bribenex.ui.shell

import androidx.datastore.preferences.protobuf.n_2
import app.ui.actions2.DevToolsContent
import app.ui.common.UiHelpers
import com.bribenex.presentation.shell.DevToolsStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore
import org.koin.core.scope.Scope as Scope2

class DevToolsPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    /**
     * The first read must come after onCreate has set the lateinit scope and before onDestroy
     * closes it.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<AccountStore>(AccountStore::class, null, null) }
    internal lateinit var store: DevToolsStore

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("DevToolsPage", UiHelpers.getKoinApplication(), scopeSource)
        store = scope.get(DevToolsStore::class, null, null)
    }

    override fun onContent() {
        super.onContent()
        content = {
            DevToolsContent(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
