/*
 * Draws nothing and only skips its composition group when permitted.
 */
package app.profile

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.BoxScope as AlignmentFactory

/**
 * 個人中心的空內容；可跳過時直接跳至群組結尾。
 */
object ScreenContentLambda : (AlignmentFactory, Composer, Int) -> Unit {
    override fun invoke(column: AlignmentFactory, composer: Composer, changed: Int) {
        // Needs bit 0x10 set and 0x01 clear: 16 qualifies, 17 does not.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
