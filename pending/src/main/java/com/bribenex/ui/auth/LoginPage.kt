package com.bribenex.ui.auth

import app.auth3.LoadAction
import app.auth5.TokenStatus
import app.auth7.LoginPageContent
import app.auth7.LoginPageNavigator
import app.ui.screen.DependencyResolver
import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.presentation.auth.LoginStore
import com.bribenex.ui.theme.ThemedComposeContainer
import org.koin.core.scope.Scope

/** 登录首屏：内容由 [LoginPageContent] 渲染。 */
class LoginPage : ThemedComposeContainer() {

    private val lazyInit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider.setupKoin(this)
    }

    private lateinit var scope: Scope
    private lateinit var store: LoginStore

    /** 按参数 reason 匹配的 [TokenStatus]，无匹配时为 null。 */
    private var selectedReason: TokenStatus? = null

    /** 为 true 时，下次 onResume 重新发送 [LoadAction]。 */
    private var pendingReload: Boolean = false

    /** 路由事件委托。 */
    private val listener = LoginPageNavigator(this)

    override fun onCreateContent() {
        super.onCreateContent()
        setContent { LoginPageContent() }
    }

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("LoginPage", DependencyResolver.current(), owner)
        store = scope.get<LoginStore>()
        val reason = NavArgs.current().string("reason", "")
        // Matching uses the exact enum name. A missing argument (default empty) or an unknown one
        // leaves selectedReason null.
        selectedReason = TokenStatus.entries.firstOrNull { it.name == reason }
    }

    override fun onResume() {
        super.onResume()
        if (pendingReload) {
            // The flag is cleared before sending, so one set of the flag gives exactly one
            // LoadAction.
            pendingReload = false
            store.sendAction(LoadAction)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
