/*
 * Shows the transaction list: onCreate parses type and card filters from page parameters, assigns
 * a page Koin scope and resolves TxnListStore from it with those filters, and onDestroy closes the
 * scope.
 */
package com.bribenex.ui.txn

import androidx.compose.runtime.currentComposer
import androidx.datastore.preferences.protobuf.n_2
import app.presentation.sideeffects.TransactionsContent
import com.bribenex.presentation.txn.TxnListStore
import com.bribenex.ui.theme.ThemedComposeContainer
import app.ui.common.UiHelpers
import navigation.AccountStore
import org.koin.core.scope.Scope as Scope2

/**
 * 交易列表页面 Pager。
 *
 * 绑定 TxnListStore。
 * 从 pageParams 读取类型/卡片筛选条件。
 */
class TransactionsPage : ThemedComposeContainer() {

    lateinit var scope: Scope2
    var listStore: TxnListStore? = null

    /**
     * Resolved from scope on first read, so it must not be read before onCreate assigns scope.
     */
    val pageLazy: AccountStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(AccountStore::class, null, null)
    }

    override fun setContent() {
        super.setContent()
        content = {
            TransactionsContent(this, 1)(currentComposer, 0)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val params = pageParams
        val typesStr = params.json().getString("types", "")
        // Entries that are not integers are dropped, so "1,x,3" gives [1, 3] and an empty string
        // gives an empty list.
        val types = typesStr.split(",").mapNotNull { it.toIntOrNull() }
        val cardId = params.json().getString("cardId", "").takeIf { it.isBlank().not() }
        scope = n_2.d("TransactionsPage", UiHelpers.getKoinApplication(), owner)
        // Parameters are positional: the types list first, then the card id or null when it was
        // blank.
        listStore = scope.get(TxnListStore::class, null) { org.koin.core.parameter.parametersOf(types, cardId) }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
