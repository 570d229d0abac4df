package app.di

import app.cardapply.ui.AddressFormHelper
import app.session.ApiService
import app.session2.AccountState
import org.koin.core.scope.Scope

/** 启动后台同步：恢复会话、更新登录状态，已登录时获取申请状态。 */
class StartupSyncAction(private val scope: Scope) {
    suspend fun run(): Boolean {
        val api = scope.get<ApiService>()
        val store = scope.get<AccountState>()
        val snap = api.loadSession()
        val loggedIn = snap != null
        store.isLoggedIn = loggedIn
        if (!loggedIn) {
            // Card flags are cleared when logged out before initialize() runs, so it starts from
            // an all-false state.
            store.hasVirtualPhysicalCard = false
            store.hasPhysicalCard = false
            store.hasVirtualCard = false
            store.hasSubVirtualCards = false
            store.hasPoiCard = false
        }
        store.initialize()
        // With no session the apply status is never fetched.
        if (!loggedIn) return false
        api.getSessionSnapshot()?.let { snapshot ->
            AddressFormHelper.updateApplyStatus(store, snapshot.poiStatus)
        }
        return true
    }
}
