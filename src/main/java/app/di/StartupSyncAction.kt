/*
 * Restores session state by asking ApiService for a token. It writes the login and card flags into
 * UserStatePresenter, refreshes that presenter, and only then applies the apply status from a
 * snapshot.
 */
package app.di

import app.cardapply.ui.AddressFormHelper
import app.session.ApiService
import app.session2.UserStatePresenter
import org.koin.core.scope.Scope

/** 启动后台同步：恢复会话、更新登录状态，已登录时获取申请状态。 */
class StartupSyncAction(private val scope: Scope) {
    /**
     * Returns true exactly when getToken yields non-null. refreshState runs in both cases, before
     * the logged-out early return.
     */
    suspend fun run(): Boolean {
        val api = scope.get<ApiService>()
        val store = scope.get<UserStatePresenter>()
        val snap = api.getToken()
        val loggedIn = snap != null
        store.loggedIn = loggedIn
        if (!loggedIn) {
            // Card flags are cleared when logged out before refreshState() runs, so it starts from
            // an all-false state.
            store.cardActive = false
            store.cardFrozen = false
            store.cardPending = false
            store.kycPending = false
            store.verified = false
        }
        store.refreshState()
        if (!loggedIn) return false
        // A null snapshot skips the apply-status update, yet the method still returns true because
        // the user is logged in.
        api.getSnapshot()?.let { snapshot ->
            AddressFormHelper.updateApplyStatus(store, snapshot.poiStatus)
        }
        return true
    }
}
