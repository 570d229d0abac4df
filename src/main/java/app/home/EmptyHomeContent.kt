/*
 * Fills a box scope with no content; it only lets the composer skip the group when the caller's
 * state bits mark it as skippable.
 */
package app.home

import androidx.compose.foundation.layout.BoxScope as AlignmentFactory
import androidx.compose.runtime.Composer

internal object EmptyHomeContent : (AlignmentFactory, Composer, Int) -> Unit {
    override fun invoke(
        cardState: AlignmentFactory,
        composer: Composer,
        state: Int,
    ) {
        if ((state and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
