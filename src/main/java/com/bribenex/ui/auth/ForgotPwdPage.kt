/*
 * Hosts the forgot-password screen. A page-named Koin scope created in onCreate supplies
 * ForgotPwdStore, ForgotPwdScreenContent renders with this page, and onDestroy closes the scope.
 */
package com.bribenex.ui.auth

import app.auth7.ForgotPwdScreenContent
import app.ui.common.UiHelpers
import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.presentation.auth.ForgotPwdStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore
import org.koin.core.scope.Scope

/** 忘记密码：内容由 [ForgotPwdScreenContent] 渲染。 */
class ForgotPwdPage : ThemedComposeContainer() {

    internal val navigator: Lazy<AccountStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider.setupKoin(this).get<AccountStore>()
    }

    private lateinit var koinScope: Scope
    internal lateinit var store: ForgotPwdStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent { ForgotPwdScreenContent(this) }
    }

    override fun onCreate() {
        super.onCreate()
        koinScope = n_2.d("ForgotPwdPage", UiHelpers.getKoinApplication(), owner)
        // store is lateinit, so content that reads it before this assignment throws.
        store = koinScope.get<ForgotPwdStore>()
    }

    override fun onDestroy() {
        super.onDestroy()
        koinScope.close()
    }
}
