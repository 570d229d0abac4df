/*
 * Shows the cards tab and keeps it told of its visibility. onResume sets visible and adds one to
 * refreshCount, and onPause clears visible. Reading both states inside the composable makes it
 * recompose on each change. Pager events pass through the base handler, then to an EventDispatcher
 * bound to the page arguments.
 */
package com.bribenex.ui.shell

import androidx.compose.runtime.mutableStateOf
import app.ui.actions2.CardsTabContent
import com.bribenex.ui.theme.ThemedComposeContainer
import events.EventDispatcher
import json.JsonBuilder
import tabs.TabSpec

class CardsTabPage : ThemedComposeContainer() {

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
            CardsTabContent(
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
