/*
 * Hosts the buy screen by composing BuyPageContent over a BuyStore that onCreate resolves from the
 * page's scope. The content lambda reads store, so it must not run before onCreate has assigned
 * it, or the lateinit read throws UninitializedPropertyAccessException.
 */
package com.bribenex.ui.buy

import androidx.datastore.preferences.protobuf.n_2
import org.koin.core.scope.Scope as Scope2
import app.ui.common.UiHelpers
import app.buy.BuyPageContent
import com.bribenex.presentation.buy.BuyStore
import com.bribenex.ui.theme.ThemedComposeContainer

/**
 * Page hosting the buy screen.
 *
 * The page's dependency scope is created in [onCreate] and closed in [onDestroy].
 */
class BuyPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    private lateinit var store: BuyStore
    
    override fun onCreateContent() {
        super.onCreateContent()
        setContent {
            BuyPageContent(store)
        }
    }
    
    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("BuyPage", UiHelpers.getKoinApplication(), page)
        store = scope.get(BuyStore::class, null, null) as BuyStore
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; closing the scope releases the instances resolved from it,
        // store included.
        scope.close()
    }
}
