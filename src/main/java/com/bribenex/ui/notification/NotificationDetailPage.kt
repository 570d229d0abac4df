/*
 * Hosts the notification detail view. onCreate reads title, content and createdAtMs from the page
 * arguments, creates the page scope and resolves a NotifDetailStore, passing those values as
 * NotificationDetailParams. The composed content is given this page, and onDestroy closes the
 * scope after the superclass teardown.
 */
package com.bribenex.ui.notification

import androidx.compose.runtime.currentComposer
import androidx.datastore.preferences.protobuf.n_2
import org.koin.core.scope.Scope as Scope2
import app.jalderel.bridge.NotificationDetailParams
import app.notification2.LazyServiceProvider
import app.notification2.NotificationDetailContent
import app.ui.common.UiHelpers
import com.bribenex.presentation.notification.NotifDetailStore
import com.bribenex.ui.theme.ThemedComposeContainer

/**
 * Entry-point page for the notification detail view.
 *
 * Page params:
 *   "title"       String – defaults to ""
 *   "content"     String – defaults to ""
 *   "createdAtMs" Long   – defaults to 0
 */
class NotificationDetailPage : ThemedComposeContainer() {

    /**
     * The synchronized lazy creates one LazyServiceProvider on first access, even when several
     * threads read it at once.
     */
    val provider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LazyServiceProvider(this) }

    private lateinit var scope: Scope2
    lateinit var detailStore: NotifDetailStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent {
            NotificationDetailContent(this, 1)(currentComposer, 0)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The fallbacks passed here mean a missing argument gives "" for the strings and 0L for
        // createdAtMs.
        val title = pageData.arguments.getString("title", "")
        val content = pageData.arguments.getString("content", "")
        val createdAtMs = pageData.arguments.getLong("createdAtMs", 0L)
        scope = n_2.d("NotificationDetailPage", UiHelpers.getKoinApplication(), page)
        // The arguments are read into locals beforehand, so the parameter lambda captures the
        // values as they stood in onCreate.
        detailStore = scope.get(NotifDetailStore::class, null) {
            NotificationDetailParams(
                title = title,
                content = content,
                createdAtMs = createdAtMs,
            )
        } as NotifDetailStore
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
