package ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.push.model.NotifItem
import app.ui.pager.NotifItemCard

/** A notification row's content (kind 11): the item's card, its time relative to now. */
class ComposableItemContent(val item: Any?, val kind: Int, val state: Any?) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = { NotifItemCard(item as NotifItem, System.currentTimeMillis()) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
