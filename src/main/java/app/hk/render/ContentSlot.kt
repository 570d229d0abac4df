/*
 * Supplies the Scaffold body, a full-size LazyColumn holding one item.
 */
package app.hk.render

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The page's padded lazy list, and its single item.
 */
object ContentSlot {
    /**
     * The caller's padding goes on first and then a fixed 10 dp, which keeps the list clear of any
     * top bar the caller reserves.
     */
    val PaddingContent: @Composable (PaddingValues) -> Unit = { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding).padding(10.dp)) {
            item(content = ItemContent)
        }
    }

    /**
     * This is read only at composition, so declaring it below PaddingContent causes no problem.
     */
    val ItemContent: @Composable LazyItemScope.() -> Unit = { ItemComposables.itemContent() }
}
