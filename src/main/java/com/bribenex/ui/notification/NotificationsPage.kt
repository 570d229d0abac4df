/*
 * Hosts the notifications list. onCreate creates a page scope and resolves NotifListStore from it,
 * and the composed content receives this page. onDestroy closes the scope after the superclass
 * teardown.
 */
package com.bribenex.ui.notification

import androidx.compose.runtime.currentComposer
import androidx.datastore.preferences.protobuf.n_2
import org.koin.core.scope.Scope as Scope2
import app.notification2.LazyServiceProvider
import app.notification2.NotificationsListContent
import app.ui.common.UiHelpers
import com.bribenex.presentation.notification.NotifListStore
import com.bribenex.ui.theme.ThemedComposeContainer

/**
 * Entry-point page for the notifications list.
 */
class NotificationsPage : ThemedComposeContainer() {

    val provider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LazyServiceProvider(this) }

    private lateinit var scope: Scope2
    /**
     * Public and lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listStore: NotifListStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent {
            NotificationsListContent(this, 1)(currentComposer, 0)
        }
    }

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("NotificationsPage", UiHelpers.getKoinApplication(), page)
        listStore = scope.get(NotifListStore::class, null, null) as NotifListStore
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also throws if onCreate never assigned scope, because the field is lateinit.
        scope.close()
    }
}
