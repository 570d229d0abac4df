/*
 * Draws one of two top-of-tab variants chosen by the integer cardState: 0 gives the home top bar,
 * and any other value gives the profile top bar plus a logout confirmation dialog and a row of
 * profile actions. The three untyped fields change meaning per variant and are cast inside each
 * branch, so a caller must pass the matching types or the casts fail at runtime. Each click
 * handler is built once, kept in the composer's remembered slots and rebuilt only when the objects
 * it captures change. The groups open and close in the same order on every pass, so the slots line
 * up.
 */
package app.home

import app.about2.ThemeSelectLambda
import app.cardapply.ui.ApiRequests
import dispatch.ActionDispatcher
import app.layout.AlignmentFactory
import app.layout.PaddingModifiers
import app.locale.LocalizedStrings
import app.ui.pager.SupportUtils
import profile.ProfileAction
import app.profile.ProfileRenderState
import app.profile.ProfileRuntime
import runtime.Composer
import runtime.ComposerDefaults
import topbar.TopBars

/**
 * Tab content renderer.
 */
internal class TabContentLambda(
    val state: Any?,
    val nfcData: Any?,
    val holder: Any?,
    val cardState: Int,
) : (AlignmentFactory, Composer, Int) -> Unit {
    /**
     * The parameter cardState is the alignment scope, while the Int field with the same name is
     * read as this.cardState.
     */
    override fun invoke(
        cardState: AlignmentFactory,
        composer: Composer,
        state: Int,
    ) {
        val empty = ComposerDefaults.EMPTY
        when (this.cardState) {
            0 -> {
                var flags = state
                // Unless the caller already reported it, this records whether the scope changed: 4
                // for changed, 2 for unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(cardState)) 4 else 2)
                }
                // Skips recomposition only when bits 2 and 16 are set, bit 1 is clear and the
                // composer allows skipping.
                if ((flags and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // In this variant nfcData must be a HomeRuntime, state an optional String and
                    // holder a no-argument function.
                    val runtime = nfcData as HomeRuntime
                    // A null state falls back to the transaction list's title.
                    val tabKey = (this.state as String?) ?: runtime.txns.title
                    composer.startReplaceGroup(-1633490746)
                    val clickLabel = holder as () -> Unit
                    // Uses or rather than || so that both comparisons run on every pass; the
                    // handler is rebuilt if either the holder function or the runtime instance
                    // changed.
                    val removeEffect =
                        composer.changed(clickLabel) or
                            composer.changedInstance(runtime)
                    var onClickLabel = composer.rememberedValue()
                    if (removeEffect || onClickLabel === empty) {
                        onClickLabel = ActionDispatcher(clickLabel, 17, runtime)
                        composer.updateRememberedValue(onClickLabel)
                    }
                    val onClick = onClickLabel as () -> Unit
                    composer.end(false)
                    // The top bar receives the scope's modifier with fixed padding applied.
                    TopBars.topBar(
                        tabKey,
                        onClick,
                        PaddingModifiers.padding(cardState.modifier(), 0f, 0f, 0f, 64f, 7),
                        composer,
                        0,
                        0,
                    )
                }
            }
            else -> {
                var flags = state
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(cardState)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Here state must be a ProfileRenderState, nfcData a one-argument function and
                    // holder a ProfileRuntime.
                    val profileState = this.state as ProfileRenderState
                    composer.startReplaceGroup(5004770)
                    val onBack = nfcData as (Any?) -> Unit
                    val backChanged = composer.changed(onBack)
                    var backAction = composer.rememberedValue()
                    if (backChanged || backAction === empty) {
                        // The back handler wraps onBack and is rebuilt only when onBack itself
                        // changes.
                        backAction = ThemeSelectLambda(5, onBack)
                        composer.updateRememberedValue(backAction)
                    }
                    val onBackClick = backAction as () -> Unit
                    composer.end(false)
                    val modifier = PaddingModifiers.padding(cardState.modifier(), 0f, 0f, 0f, 64f, 7)
                    TopBars.topBar(profileState.title, onBackClick, modifier, composer, 0, 0)
                    // The dialog call runs on every pass, with its visibility taken from the
                    // render state and passed as the first argument.
                    val showLogout = profileState.logoutDialog.visible
                    val title = LocalizedStrings.string("profile.logout.confirm.title")
                    val body = LocalizedStrings.string("profile.logout.confirm.body")
                    val okLabel = LocalizedStrings.string("profile.logout.confirm.ok")
                    val cancelLabel = LocalizedStrings.string("profile.logout.confirm.cancel")
                    composer.startReplaceGroup(5004770)
                    val profileRuntime = holder as ProfileRuntime
                    // The confirm and cancel handlers wrap the same runtime with codes 1 and 2.
                    // Each has its own group and is rebuilt only when the runtime instance
                    // changes.
                    val confirmChanged = composer.changedInstance(profileRuntime)
                    var confirmAction = composer.rememberedValue()
                    if (confirmChanged || confirmAction === empty) {
                        confirmAction = ProfileAction(profileRuntime, 1)
                        composer.updateRememberedValue(confirmAction)
                    }
                    val onConfirm = confirmAction as () -> Unit
                    composer.end(false)
                    composer.startReplaceGroup(5004770)
                    val cancelChanged = composer.changedInstance(profileRuntime)
                    var cancelAction = composer.rememberedValue()
                    if (cancelChanged || cancelAction === empty) {
                        cancelAction = ProfileAction(profileRuntime, 2)
                        composer.updateRememberedValue(cancelAction)
                    }
                    val onCancel = cancelAction as () -> Unit
                    composer.end(false)
                    ApiRequests.confirmDialog(
                        showLogout,
                        title,
                        body,
                        okLabel,
                        cancelLabel,
                        onConfirm,
                        onCancel,
                        false,
                        composer,
                        0,
                        288,
                    )
                    // Codes 3, 4 and 5 build the three handlers passed to profileActions in that
                    // order, cached the same way as the dialog handlers.
                    composer.startReplaceGroup(5004770)
                    val firstChanged = composer.changedInstance(profileRuntime)
                    var firstAction = composer.rememberedValue()
                    if (firstChanged || firstAction === empty) {
                        firstAction = ProfileAction(profileRuntime, 3)
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirst = firstAction as () -> Unit
                    composer.end(false)
                    composer.startReplaceGroup(5004770)
                    val secondChanged = composer.changedInstance(profileRuntime)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = ProfileAction(profileRuntime, 4)
                        composer.updateRememberedValue(secondAction)
                    }
                    val onSecond = secondAction as () -> Unit
                    composer.end(false)
                    composer.startReplaceGroup(5004770)
                    val thirdChanged = composer.changedInstance(profileRuntime)
                    var thirdAction = composer.rememberedValue()
                    if (thirdChanged || thirdAction === empty) {
                        thirdAction = ProfileAction(profileRuntime, 5)
                        composer.updateRememberedValue(thirdAction)
                    }
                    val onThird = thirdAction as () -> Unit
                    composer.end(false)
                    SupportUtils.profileActions(profileState.items, profileState.details, onFirst, onSecond, onThird, composer, 48)
                }
            }
        }
    }
}
