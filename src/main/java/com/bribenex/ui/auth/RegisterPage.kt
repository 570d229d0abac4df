/*
 * Hosts registration and carries an unfinished form across page recreation through the
 * ClearPendingAction holder. onDestroy writes a RegisterDraft of step, email and protocolAgreed
 * into pendingChange. The next onCreate takes the draft, clears it, and replays it as
 * DraftRestoredAction only if the page arguments contain hostRecreated.
 */
package com.bribenex.ui.auth

import app.auth3.ClearPendingAction
import app.auth3.DraftRestoredAction
import app.auth3.RegisterDraft
import app.auth7.RegisterScreenContent
import app.ui.common.UiHelpers
import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.presentation.auth.RegisterStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore
import org.koin.core.scope.Scope

/** 注册：内容由 [RegisterScreenContent] 渲染；离开页面时暂存输入草稿，宿主重建后恢复。 */
class RegisterPage : ThemedComposeContainer() {

    internal val accountStore: Lazy<AccountStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider.setupKoin(this).get<AccountStore>()
    }

    /** 本页依赖域。 */
    private lateinit var koinScope: Scope
    internal lateinit var store: RegisterStore

    /** 草稿恢复协调器。 */
    private val savedStateHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // This is lazy and read from koinScope, so it must not be touched before onCreate assigns
        // koinScope.
        koinScope.get<ClearPendingAction>()
    }

    override fun onCreateContent() {
        super.onCreateContent()
        setContent { RegisterScreenContent(this) }
    }

    override fun onCreate() {
        super.onCreate()
        koinScope = n_2.d("RegisterPage", UiHelpers.getKoinApplication(), owner)
        store = koinScope.get<RegisterStore>()

        // 消费本轮草稿：解出后立即清空，避免同一草稿被再次读到。
        val saved = savedStateHolder.pendingChange
        savedStateHolder.pendingChange = null
        // Only the presence of the hostRecreated key is checked, not its value. Without it, the
        // taken draft is dropped.
        if (saved != null && pageParams.json().values.containsKey("hostRecreated")) {
            // 仅宿主重建时恢复草稿
            store.sendAction(DraftRestoredAction(saved))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 邮箱为空或 registered 为 true 时不暂存草稿
        val state = store.state.value
        // Assigned even when takeUnless yields null, which wipes any older draft, so a blank email
        // or a finished registration leaves nothing to restore.
        savedStateHolder.pendingChange = RegisterDraft(
            step = state.step,
            email = state.email,
            protocolAgreed = state.protocolAgreed,
        ).takeUnless { state.email.isBlank() || state.registered }
        koinScope.close()
    }
}
