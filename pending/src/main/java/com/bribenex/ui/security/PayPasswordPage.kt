package com.bribenex.ui.security

import O8.x_2
import androidx.datastore.preferences.protobuf.n_2
import app.security.PayPasswordPageContent
import com.bribenex.presentation.security.PayPasswordStore
import com.bribenex.ui.theme.ThemedComposeContainer
import di.Scope2
import email.EmailSession
import flows.PayPasswordLoad
import app.security.ServiceLookup

class PayPasswordPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PayPasswordHolderFactory() }

    /**
     * Resolved lazily from scope, so it must not be read before onCreate assigns scope.
     */
    private val session: EmailSession by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(EmailSession::class, null, null)
    }
    private lateinit var store: PayPasswordStore

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("PayPasswordPage", ServiceLookup.current(), scopeSource)
        store = scope.get(PayPasswordStore::class, null, null)
        // Attaching happens after the scope exists and before the load action, so the load is sent
        // with the session already attached.
        session.attach(scope.get(x_2::class, null, null))
        store.sendAction(PayPasswordLoad)
    }

    override fun onContent() {
        super.onContent()
        content = {
            PayPasswordPageContent(scope, viewModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
