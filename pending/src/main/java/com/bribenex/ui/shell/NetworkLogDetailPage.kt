package com.bribenex.ui.shell

import androidx.datastore.preferences.protobuf.n_2
import app.ui.actions2.NetworkLogDetailContent
import app.ui.actions2.TimestampAction
import app.ui.screen.DependencyResolver
import com.bribenex.presentation.shell.NetworkLogDetailStore
import com.bribenex.ui.theme.ThemedComposeContainer
import di.Scope2
import app.security.ServiceLookup

class NetworkLogDetailPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    private lateinit var store: NetworkLogDetailStore
    private val valueHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyResolver(scope) }
    private val lazySecondary by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyResolver(scope) }

    override fun onCreate() {
        super.onCreate()
        // A missing id falls back to 0L rather than failing. It is read before the scope is built.
        val id = PageArguments.current().getLong("id", 0L)
        scope = n_2.d("NetworkLogDetailPage", ServiceLookup.current(), scopeSource)
        // The parameters lambda passes TimestampAction wrapping the id read above, so the store is
        // tied to that id.
        store = scope.get(NetworkLogDetailStore::class, null) { TimestampAction(id) }
    }

    override fun onContent() {
        super.onContent()
        content = {
            NetworkLogDetailContent(store = store, dependencyResolver = valueHolder)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
