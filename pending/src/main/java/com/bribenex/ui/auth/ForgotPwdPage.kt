package com.bribenex.ui.auth

import app.auth7.ForgotPwdScreenContent
import app.ui.screen.DependencyResolver
import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.presentation.auth.ForgotPwdStore
import com.bribenex.ui.theme.ThemedComposeContainer
import org.koin.core.scope.Scope

/** 忘记密码：内容由 [ForgotPwdScreenContent] 渲染。 */
class ForgotPwdPage : ThemedComposeContainer() {

    private val lazyInit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider.setupKoin(this)
    }

    private lateinit var scope: Scope
    private lateinit var store: ForgotPwdStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent { ForgotPwdScreenContent() }
    }

    override fun onCreate() {
        super.onCreate()
        // store is read from this scope, so scope must be assigned first.
        scope = n_2.d("ForgotPwdPage", DependencyResolver.current(), owner)
        store = scope.get<ForgotPwdStore>()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed here because onCreate assigns a new scope on every creation.
        scope.close()
    }
}
