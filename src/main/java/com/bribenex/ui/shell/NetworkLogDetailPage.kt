/*
 * Hosts the detail view of one network log entry. onCreate reads the id from the page parameters,
 * opens a Koin scope and resolves NetworkLogDetailStore with a TimestampAction built from that id.
 * Two further dependencies resolve lazily from the same scope. The composable receives the page,
 * and onDestroy closes the scope.
 */
package com.bribenex.ui.shell

import androidx.datastore.preferences.protobuf.n_2
import app.ui.actions2.NetworkLogDetailContent
import app.ui.actions2.TimestampAction
import app.clipboard.AddressValidator
import app.ui.common.UiHelpers
import com.bribenex.presentation.shell.NetworkLogDetailStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore
import org.koin.core.scope.Scope as Scope2

class NetworkLogDetailPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    internal lateinit var store: NetworkLogDetailStore
    internal val valueHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<AccountStore>(AccountStore::class, null, null) }
    internal val lazySecondary by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<AddressValidator>(AddressValidator::class, null, null) }

    override fun onCreate() {
        super.onCreate()
        // The id is read before the scope opens and 0L is the default given to the lookup; the
        // value goes into TimestampAction, the third argument of get below.
        val id = pageParams.json().getLong("id", 0L)
        scope = n_2.d("NetworkLogDetailPage", UiHelpers.getKoinApplication(), scopeSource)
        store = scope.get(NetworkLogDetailStore::class, null, TimestampAction(id))
    }

    override fun onContent() {
        super.onContent()
        content = {
            NetworkLogDetailContent(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
