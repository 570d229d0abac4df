package com.bribenex.ui.shell

import androidx.datastore.preferences.protobuf.n_2
import app.ui.actions2.DevToolsContent
import app.ui.screen.DependencyResolver
import com.bribenex.presentation.shell.DevToolsStore
import com.bribenex.ui.theme.ThemedComposeContainer
import di.Scope2
import app.security.ServiceLookup

class DevToolsPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    /**
     * Lazy, so scope is read only after onCreate has assigned it.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyResolver(scope) }
    private lateinit var store: DevToolsStore

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("DevToolsPage", ServiceLookup.current(), scopeSource)
        store = scope.get(DevToolsStore::class, null, null)
    }

    override fun onContent() {
        super.onContent()
        content = {
            DevToolsContent(viewModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the scope created in onCreate. It throws if onCreate never assigned the lateinit
        // scope.
        scope.close()
    }
}
