/*
 * Shows the assets tab and tells it whether it is on screen. onResume marks it visible and bumps
 * refreshCount, and onPause hides it. The composable reads both Compose states, so it recomposes
 * on each change. Pager events go, after the base handling, to an EventDispatcher bound to the
 * page arguments in onContent.
 */
package com.bribenex.ui.shell

import androidx.compose.runtime.mutableStateOf
import app.ui.actions2.AssetsTabContent
import com.bribenex.ui.theme.ThemedComposeContainer
import events.EventDispatcher
import json.JsonBuilder
import tabs.TabSpec

class AssetsTabPage : ThemedComposeContainer() {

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
        // Counts resumes from 0: the first resume gives 1 and the third gives 3.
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
            AssetsTabContent(
                visible = visible.value,
                refreshCount = refreshCount.value
            )
        }
    }

    override fun onPagerEvent(pagerEvent: String, args: JsonBuilder) {
        super.onPagerEvent(pagerEvent, args)
        eventDispatcher.dispatch(pagerEvent, args)
    }
}
