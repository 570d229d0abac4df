/*
 * Hosts the auth welcome screen. WelcomeStore is resolved from a page Koin scope in onCreate, and
 * that scope is closed in onDestroy.
 */
package com.bribenex.ui.auth

import app.auth7.WelcomeBody
import app.ui.common.UiHelpers
import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.presentation.auth.WelcomeStore
import com.bribenex.ui.theme.ThemedComposeContainer
import org.koin.core.scope.Scope

/** 认证欢迎页：内容由 [WelcomeBody] 渲染。 */
class WelcomePage : ThemedComposeContainer() {

    private val lazyInit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider.setupKoin(this)
    }

    private lateinit var koinScope: Scope
    private lateinit var store: WelcomeStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent {
            // store is lateinit and is read when this content runs, so onCreate must have assigned
            // it by then or the access throws.
            WelcomeBody(store)
        }
    }

    override fun onCreate() {
        super.onCreate()
        koinScope = n_2.d("WelcomePage", UiHelpers.getKoinApplication(), owner)
        store = koinScope.get<WelcomeStore>()
    }

    override fun onDestroy() {
        super.onDestroy()
        koinScope.close()
    }
}
