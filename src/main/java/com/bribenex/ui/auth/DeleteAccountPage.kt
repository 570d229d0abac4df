/*
 * Hosts the delete-account screen with the same scope lifecycle as the other auth pages. In
 * addition, it sends StartAction to its store in onCreate.
 */
package com.bribenex.ui.auth

import authstate.SendCodeClick as StartAction
import app.auth7.DeleteAccountScreenContent
import app.ui.common.UiHelpers
import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.presentation.auth.DeleteAccountStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore
import org.koin.core.scope.Scope

/** 删除账户流程页：内容由 [DeleteAccountScreenContent] 渲染。 */
class DeleteAccountPage : ThemedComposeContainer() {

    internal val navigator: Lazy<AccountStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider.setupKoin(this).get<AccountStore>()
    }

    private lateinit var koinScope: Scope
    internal lateinit var store: DeleteAccountStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent { DeleteAccountScreenContent(this) }
    }

    override fun onCreate() {
        super.onCreate()
        koinScope = n_2.d("DeleteAccountPage", UiHelpers.getKoinApplication(), owner)
        store = koinScope.get<DeleteAccountStore>()
        // Sent right after the store is obtained, on every onCreate, so a recreated page sends it
        // again.
        store.sendAction(StartAction)
    }

    override fun onDestroy() {
        super.onDestroy()
        koinScope.close()
    }
}
