/*
 * Wraps BoxScope content so that, when showBanner is true, a banner aligned to the bottom centre
 * is emitted first.
 */
package app.cards

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal fun cardsTabContent(
    showBanner: Boolean,
    onBannerClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
): @Composable BoxScope.() -> Unit = {
    if (showBanner) {
        // Emitted before the content, so the content draws over it wherever they overlap.
        CardsBannerIfNeeded(onBannerClick, Modifier.align(Alignment.BottomCenter))
    }
    this.content()
}
