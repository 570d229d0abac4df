package com.bribenex.ui.auth

import app.auth7.ChangeLoginPasswordScreenContent
import app.ui.screen.DependencyResolver
import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.presentation.auth.ChangeLoginPasswordStore
import com.bribenex.ui.theme.ThemedComposeContainer
import org.koin.core.scope.Scope

/** 修改登录密码：内容由 [ChangeLoginPasswordScreenContent] 渲染。 */
class ChangeLoginPasswordPage : ThemedComposeContainer() {

    private val lazyInit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider.setupKoin(this)
    }

    private lateinit var scope: Scope
    private lateinit var store: ChangeLoginPasswordStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent { ChangeLoginPasswordScreenContent() }
    }

    override fun onCreate() {
        super.onCreate()
        // scope must be assigned before store is read from it. It is lateinit, so onDestroy throws
        // if onCreate never ran.
        scope = n_2.d("ChangeLoginPasswordPage", DependencyResolver.current(), owner)
        store = scope.get<ChangeLoginPasswordStore>()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
