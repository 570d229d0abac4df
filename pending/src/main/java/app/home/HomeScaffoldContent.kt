/*
 * Lays out the home tab's scaffold column in a fixed order: a call driven by login state, a 16
 * spacer, a balance block, a 40 spacer, the card section header, a 16 spacer, a card area, and
 * last the caller's onTransfer content with listState. The card area shows a black bank card sized
 * to the screen when depositClicker is true, and otherwise runs
 * bindCardErrorDialogViewModelFactory. A null displayText is handled throughout: it is read as
 * logged out, with empty balance strings and zero cards.
 */
package app.home

import androidx.datastore.preferences.protobuf.n_2
import com.bumptech.glide.e
import compose.ComposableLambda
import helpers.Outlines
import io.sentry.config.a_2
import kotlin.math.min
import app.layout.ComposeMeasurePolicy
import app.layout.PaddingModifiers
import layout.TabScaffoldScope
import app.locale.LocalizedStrings
import locals.Locals
import metrics.ScreenMetrics
import node.NodeSetters
import app.notification.LazyListState
import app.ui.pager.CardTheme
import app.ui.pager.DevToolsScreen
import app.ui.pager.DialogSupport
import app.ui.pager.HomeTabModel
import app.ui.pager.PayPasswordScreen
import runtime.Composer
import runtime.NodeUpdater
import app.draw.Alignment
import ui.Modifier2

/**
 * Composable content for Home tab scaffold.
 */
internal class HomeScaffoldContent(
    val displayText: HomeTabModel?,
    val balanceLoader: () -> Unit,
    val depositClicker: Boolean,
    val vaultService: () -> Unit,
    val onWithdraw: () -> Unit,
    val ledgerTypeCode: () -> Unit,
    val bindCardErrorDialogViewModelFactory: (Composer, Int) -> Unit,
    val onTransfer: ComposableLambda,
    val listState: LazyListState,
) : (TabScaffoldScope, Composer, Int) -> Unit {
    override fun invoke(
        cardState: TabScaffoldScope,
        composer: Composer,
        state: Int,
    ) {
        // Returns before emitting anything when bit 16 is set, bit 1 is clear and the composer is
        // skipping.
        if ((state and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        e.a(null, null, true, displayText?.isLoggedIn == true, balanceLoader, depositClicker, composer, 390, 2)
        PaddingModifiers.spacer(composer, ComposeMeasurePolicy.height(Modifier2, 16f))
        // A hidden balance swaps both strings for masked text, while a null model gives empty
        // strings rather than the mask.
        val balanceText =
            if (displayText?.balanceHidden == true) {
                "****"
            } else {
                displayText?.balance.orEmpty()
            }
        val balanceSecondary =
            if (displayText?.balanceHidden == true) {
                "\u2248 $****"
            } else {
                displayText?.balanceApprox.orEmpty()
            }
        // A null model counts as not hidden, so the hint is shown.
        val showRevealHint = displayText?.balanceHidden != true
        e.e(
            LocalizedStrings.string("uikit.balance.total"),
            balanceText,
            balanceSecondary,
            showRevealHint,
            vaultService,
            null,
            LocalizedStrings.string("uikit.balance.deposit"),
            onWithdraw,
            depositClicker,
            composer,
            0,
        )
        PaddingModifiers.spacer(composer, ComposeMeasurePolicy.height(Modifier2, 40f))
        // With a missing model or zero cards, the header drops the count, the manage label and the
        // ledgerTypeCode click; for example, cardCount 3 shows the count string for 3 with manage
        // enabled.
        val cardCount = displayText?.cardCount ?: 0
        val hasCards = cardCount > 0
        DevToolsScreen.sectionHeader(
            if (hasCards) LocalizedStrings.string("home.myCard.count", cardCount) else LocalizedStrings.string("uikit.section.myCard"),
            null,
            if (hasCards) LocalizedStrings.string("uikit.section.manage") else null,
            if (hasCards) ledgerTypeCode else null,
            composer,
            0,
            2,
        )
        PaddingModifiers.spacer(composer, ComposeMeasurePolicy.height(Modifier2, 16f))
        if (depositClicker) {
            composer.startReplaceGroup(-1159673189)
            val screenW = (composer.consume(Locals.screenMetrics) as ScreenMetrics).widthDp().toInt()
            // Card width is the screen width less 78, capped at 400: a width of 360 gives 282, and
            // 600 gives 400.
            val stubWidth = min(screenW - 78, 400)
            val boxModifier = ComposeMeasurePolicy.fillMaxWidth(Modifier2, 1.0f)
            val measurePolicy = n_2.c(composer, 267849232, Alignment.center, false, 438690259)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap()
            val modifier = PayPasswordScreen.materializeModifier(composer, boxModifier)
            val reusable = a_2.P(modifier)
            val factory = NodeSetters.nodeFactory.invoke(reusable) as () -> Any?
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(NodeSetters.setMeasurePolicy, measurePolicy, composer)
            NodeUpdater.set(NodeSetters.setLocals, locals, composer)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            // The key hash is written only on insertion or when the remembered value differs from
            // the current one.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                Outlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(NodeSetters.setModifier, modifier, composer)
            DialogSupport.bankCard(CardTheme.BLACK, null, stubWidth, null, true, null, null, composer, 24630, 104)
            n_2.w(composer, true, false, false, false)
        } else {
            // The two branches use different group keys, which keeps their remembered slots apart
            // when depositClicker flips.
            composer.startReplaceGroup(-1159292974)
            bindCardErrorDialogViewModelFactory(composer, 0)
            composer.end(false)
        }
        onTransfer.invoke(listState, composer, 0)
    }
}
