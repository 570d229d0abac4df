package com.bribenex.ui.auth

import app.auth3.ClearPendingAction
import app.auth3.DraftRestoredAction
import app.auth3.RegisterDraft
import app.auth7.RegisterScreenContent
import app.ui.screen.DependencyResolver
import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.presentation.auth.RegisterStore
import com.bribenex.ui.theme.ThemedComposeContainer
import org.koin.core.scope.Scope

/** 注册：内容由 [RegisterScreenContent] 渲染；离开页面时暂存输入草稿，宿主重建后恢复。 */
class RegisterPage : ThemedComposeContainer() {

    private val lazyInit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider.setupKoin(this)
    }

    /** 本页依赖域。 */
    private lateinit var scope: Scope
    private lateinit var store: RegisterStore

    /** 草稿恢复协调器。 */
    private val savedStateHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // This is lazy and read from scope, so it must not be touched before onCreate assigns
        // scope.
        scope.get<ClearPendingAction>()
    }

    override fun onCreateContent() {
        super.onCreateContent()
        setContent { RegisterScreenContent() }
    }

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("RegisterPage", DependencyResolver.current(), owner)
        store = scope.get<RegisterStore>()

        // 消费本轮草稿：解出后立即清空，避免同一草稿被再次读到。
        val saved = savedStateHolder.pendingChange
        // Cleared even when no restore follows, so a draft lasts for one creation at most.
        savedStateHolder.pendingChange = null
        if (saved != null && NavArgs.current().has("hostRecreated")) {
            // 仅宿主重建时恢复草稿
            store.sendAction(DraftRestoredAction(saved))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 邮箱为空或 entering 为 true 时不暂存草稿
        val state = store.stateReactive.value
        // A null result replaces any older draft. This runs before scope.close() because both
        // store and savedStateHolder come from scope.
        savedStateHolder.pendingChange = RegisterDraft(
            step = state.step,
            email = state.email,
            protocolAgreed = state.protocolAgreed,
        ).takeUnless { state.email.isBlank() || state.entering }
        scope.close()
    }
}
