package com.bribenex.ui.auth

import app.auth3.StartAction
import app.auth7.DeleteAccountScreenContent
import app.ui.screen.DependencyResolver
import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.presentation.auth.DeleteAccountStore
import com.bribenex.ui.theme.ThemedComposeContainer
import org.koin.core.scope.Scope

/** 删除账户流程页：内容由 [DeleteAccountScreenContent] 渲染。 */
class DeleteAccountPage : ThemedComposeContainer() {

    private val lazyInit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider.setupKoin(this)
    }

    private lateinit var scope: Scope
    private lateinit var store: DeleteAccountStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent { DeleteAccountScreenContent() }
    }

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("DeleteAccountPage", DependencyResolver.current(), owner)
        store = scope.get<DeleteAccountStore>()
        // StartAction is sent right after the store is obtained, once per onCreate, so the flow
        // starts each time the page is created.
        store.sendAction(StartAction)
    }

    override fun onDestroy() {
        super.onDestroy()
        // scope is closed on destroy because onCreate assigns a new one every time.
        scope.close()
    }
}
