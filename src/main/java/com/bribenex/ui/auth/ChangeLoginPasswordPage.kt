/*
 * Hosts the change-login-password screen. onCreate opens a page-named Koin scope and takes
 * ChangeLoginPasswordStore from it, onCreateContent renders ChangeLoginPasswordScreenContent with
 * this page, and onDestroy closes the scope.
 */
package com.bribenex.ui.auth

import app.auth7.ChangeLoginPasswordScreenContent
import app.ui.common.UiHelpers
import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.presentation.auth.ChangeLoginPasswordStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore
import org.koin.core.scope.Scope

/** 修改登录密码：内容由 [ChangeLoginPasswordScreenContent] 渲染。 */
class ChangeLoginPasswordPage : ThemedComposeContainer() {

    /**
     * Resolved on first access through DependencyProvider.setupKoin rather than koinScope, so it
     * does not depend on onCreate having run.
     */
    internal val navigator: Lazy<AccountStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider.setupKoin(this).get<AccountStore>()
    }

    private lateinit var koinScope: Scope
    internal lateinit var store: ChangeLoginPasswordStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent { ChangeLoginPasswordScreenContent(this) }
    }

    override fun onCreate() {
        super.onCreate()
        koinScope = n_2.d("ChangeLoginPasswordPage", UiHelpers.getKoinApplication(), owner)
        store = koinScope.get<ChangeLoginPasswordStore>()
    }

    override fun onDestroy() {
        super.onDestroy()
        koinScope.close()
    }
}
