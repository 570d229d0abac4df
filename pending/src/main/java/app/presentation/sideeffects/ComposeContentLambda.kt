/*
 * Supplies three shared composable content lambdas, PRIMARY, SECONDARY and TERTIARY, and each
 * one's kind picks what invoke renders. Kind 0 renders the loading list from Screens, and kind 1
 * renders the secondary content from AppScreens. Any other kind builds a padded row of three
 * placeholder items by hand on the composer. Every branch checks the change flags first, so an
 * unchanged call can be skipped.
 */
package app.presentation.sideeffects

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import app.compose.ComposerHelpers
import app.ui.AppScreens
import app.ui.Screens
import app.ui.components.RowItems
import com.tencent.kuikly.compose.foundation.layout.Arrangement
import com.tencent.kuikly.compose.foundation.layout.fillMaxWidth
import com.tencent.kuikly.compose.foundation.layout.padding
import com.tencent.kuikly.compose.foundation.layout.rowMeasurePolicy
import app.draw.Alignment
import com.tencent.kuikly.compose.ui.Modifier
import com.tencent.kuikly.compose.ui.materialize
import com.tencent.kuikly.compose.ui.node.ComposeUiNode
import com.tencent.kuikly.compose.ui.unit.dp

class ComposeContentLambda(val kind: Int) : Function2<Composer, Int, Unit> {
    companion object {
        @JvmField
        val PRIMARY = ComposeContentLambda(0)

        @JvmField
        val SECONDARY = ComposeContentLambda(1)

        @JvmField
        val TERTIARY = ComposeContentLambda(2)
    }

    /**
     * changed carries the caller's change flags. When its low two bits equal 2 and the composer
     * reports skipping, the whole group is skipped and nothing is emitted again; otherwise the
     * content for kind is composed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else Screens.renderLoadingList(composer, 0)
            1 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else AppScreens.renderSecondaryContent(composer, 0)
            else -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // Full-width row with 16dp horizontal padding holding three items spaced 8dp apart
                val modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 16.dp)
                val arrangement = Arrangement.spacedBy(8.dp)
                composer.startReplaceGroup(290865577)
                // This policy, built from the 8dp spacing and top alignment, is what the row node
                // below measures and places its three children with.
                val measurePolicy = rowMeasurePolicy(arrangement, Alignment.Top, composer, 6)
                composer.startReplaceGroup(438690259)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val nodeKind = io.sentry.config.a_2.P(materialized)
                val factory = ComposeUiNode.b.invoke(nodeKind) as () -> ComposeUiNode
                // On first composition a new layout node is created from the factory. On
                // recomposition the existing node is reused, and the updaters below write into
                // that node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written only when the node is new or the remembered
                // hash differs from the current one, so an unchanged hash costs no update.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposerHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                composer.startReplaceGroup(-31626332)
                // Exactly three items are emitted, all with the same content and arguments, so the
                // row shows three identical entries.
                for (index in 0 until 3) {
                    RowItems.item(RowItemContents.itemContent, null, true, null, composer, 390, 10)
                }
                androidx.datastore.preferences.protobuf.n_2.w(composer, false, true, false, false)
            }
        }
    }
}
