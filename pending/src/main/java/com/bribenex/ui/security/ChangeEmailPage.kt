package com.bribenex.ui.security

import androidx.datastore.preferences.protobuf.n_2
import app.security.ChangeEmailPageContent
import com.bribenex.presentation.security.ChangeEmailStore
import com.bribenex.ui.theme.ThemedComposeContainer
import di.Scope2
import flows.ChangeEmailLoad
import app.security.ServiceLookup

class ChangeEmailPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ChangeEmailStoreHolderFactory() }
    private lateinit var store: ChangeEmailStore

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("ChangeEmailPage", ServiceLookup.current(), scopeSource)
        store = scope.get(ChangeEmailStore::class, null, null)
        // Sent here rather than in the content lambda, so it runs once per creation instead of on
        // every recomposition.
        store.sendAction(ChangeEmailLoad)
    }

    override fun onContent() {
        super.onContent()
        content = {
            ChangeEmailPageContent(scope = scope, holder = holder)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the scope created in onCreate. The content was handed this scope.
        scope.close()
    }
}
