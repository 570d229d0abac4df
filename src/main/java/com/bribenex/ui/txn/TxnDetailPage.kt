/*
 * Shows one transaction's details: onCreate reads the order id and channel code from page
 * parameters, assigns a page Koin scope and resolves TxnDetailStore with both values; onDestroy
 * closes the scope.
 */
package com.bribenex.ui.txn

import app.presentation.sideeffects.TxnDetailContent
import androidx.datastore.preferences.protobuf.n_2
import app.transaction.CodeLookup
import com.bribenex.presentation.txn.TxnDetailStore
import com.bribenex.ui.theme.ThemedComposeContainer
import app.ui.common.UiHelpers
import navigation.AccountStore
import org.koin.core.scope.Scope as Scope2

/**
 * 交易详情页面 Pager。
 *
 * 绑定 TxnDetailStore。
 * 从 pageParams 读取 platformOrderId 和 channel。
 */
class TxnDetailPage : ThemedComposeContainer() {

    lateinit var scope: Scope2
    var detailStore: TxnDetailStore? = null

    /**
     * Resolved from scope on first read, so it must come after onCreate has assigned scope.
     */
    val pageLazy: AccountStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(AccountStore::class, null, null)
    }

    override fun setContent() {
        super.setContent()
        content = {
            TxnDetailContent(1, this)()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val params = pageParams
        // A missing id falls back to an empty string rather than null.
        val platformOrderId = params.json().getString("platformOrderId", "")
        val channel = CodeLookup.fromCode(params.json().getString("channel", ""))
        scope = n_2.d("TxnDetailPage", UiHelpers.getKoinApplication(), owner)
        // Order matters: the order id comes first, the looked-up channel second.
        detailStore = scope.get(TxnDetailStore::class, null) { org.koin.core.parameter.parametersOf(platformOrderId, channel) }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
