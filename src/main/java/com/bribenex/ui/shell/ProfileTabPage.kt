/*
 * Shows the profile tab with its on-screen state. onResume sets visible true and raises
 * refreshCount by one, and onPause sets visible false. The composable reads both Compose states,
 * so each lifecycle change recomposes it. Pager events go to the base class first and then to an
 * EventDispatcher bound to the arguments in onContent.
 */
package com.bribenex.ui.shell

import androidx.compose.runtime.mutableStateOf
import app.ui.actions2.ProfileTabContent
import com.bribenex.ui.theme.ThemedComposeContainer
import events.EventDispatcher
import json.JsonBuilder
import tabs.TabSpec

class ProfileTabPage : ThemedComposeContainer() {

    @JvmField
    val visible = mutableStateOf(false)
    @JvmField
    val refreshCount = mutableStateOf(0)

    /** The tab alone on the page keeps clear of both bars. */
    @JvmField
    val tabSpec = TabSpec(true, true)

    private val eventDispatcher: EventDispatcher = EventDispatcher(17)

    override fun onResume() {
        super.onResume()
        visible.value = true
        refreshCount.value += 1
    }

    override fun onPause() {
        super.onPause()
        visible.value = false
    }

    override fun onContent() {
        super.onContent()
        val args = pageData.arguments
        eventDispatcher.bind(args)
        content = {
            ProfileTabContent(
                visible = visible.value,
                refreshCount = refreshCount.value
            )
        }
    }

    override fun onPagerEvent(pagerEvent: String, args: JsonBuilder) {
        super.onPagerEvent(pagerEvent, args)
        // Forwarded only after the base handling, with the same event name and arguments.
        eventDispatcher.dispatch(pagerEvent, args)
    }
}
