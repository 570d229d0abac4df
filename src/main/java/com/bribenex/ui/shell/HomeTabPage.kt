/*
 * Shows the home tab and passes it its visibility and a resume counter. Both are Compose states,
 * set true and incremented in onResume and cleared in onPause, and they are read in the composable
 * so changes recompose it. Pager events reach an EventDispatcher after the base class sees them.
 */
package com.bribenex.ui.shell

import androidx.compose.runtime.mutableStateOf
import app.ui.actions2.HomeTabContent
import com.bribenex.ui.theme.ThemedComposeContainer
import events.EventDispatcher
import json.JsonBuilder
import tabs.TabSpec

class HomeTabPage : ThemedComposeContainer() {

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
        // The dispatcher is bound to the page arguments here, before content is set, so it has
        // them for later pager events.
        eventDispatcher.bind(args)
        content = {
            HomeTabContent(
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
