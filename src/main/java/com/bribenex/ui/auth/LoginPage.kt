/*
 * Hosts the login screen. It resolves LoginStore from a page Koin scope and reads an optional
 * reason argument into authHandler. LoginPageContent renders with this page, and route events go
 * through pageNavigator. When navigating is set, the next onResume resends LoadAction to the
 * store.
 */
package com.bribenex.ui.auth

import app.auth3.LoginReset as LoadAction
import app.auth5.TokenStatus
import app.auth7.LoginPageContent
import app.auth7.LoginPageNavigator
import app.ui.common.UiHelpers
import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.presentation.auth.LoginStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore
import org.koin.core.scope.Scope

/** 登录首屏：内容由 [LoginPageContent] 渲染。 */
class LoginPage : ThemedComposeContainer() {

    internal val navigator: Lazy<AccountStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider.setupKoin(this).get<AccountStore>()
    }

    private lateinit var koinScope: Scope
    internal lateinit var store: LoginStore

    /** 按参数 reason 匹配的 [TokenStatus]，无匹配时为 null。 */
    internal var authHandler: TokenStatus? = null

    /** 为 true 时，下次 onResume 重新发送 [LoadAction]。 */
    internal var navigating: Boolean = false

    /** 路由事件委托。 */
    internal val pageNavigator = LoginPageNavigator(this)

    override fun onCreateContent() {
        super.onCreateContent()
        setContent { LoginPageContent(this) }
    }

    override fun onCreate() {
        super.onCreate()
        koinScope = n_2.d("LoginPage", UiHelpers.getKoinApplication(), owner)
        store = koinScope.get<LoginStore>()
        val reason = pageParams.json().optString("reason", "")
        // Matching uses the exact enum name. A missing argument (default empty) or an unknown one
        // leaves authHandler null.
        authHandler = TokenStatus.entries.firstOrNull { it.name == reason }
    }

    override fun onResume() {
        super.onResume()
        if (navigating) {
            // The flag is cleared before sending, so later resumes do not resend until navigating
            // is set again.
            navigating = false
            store.sendAction(LoadAction)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        koinScope.close()
    }
}
