/*
 * Renders the home transaction list inside a host scaffold slot, unless searchText is set, in
 * which case nothing is emitted. The two click lambdas are kept in the composer's remembered slots
 * and rebuilt only when the runtime instance changes. They are then handed to
 * TxnListScreenKt.txnList together with the caller's list state.
 */
package app.home

import app.auth7.LambdaDispatcher
import app.notification.LazyListState
import runtime.Composer
import runtime.ComposerDefaults
import app.presentation.sideeffects.TxnListScreenKt

/**
 * Host scaffold content showing the transaction list.
 */
internal class HomeHostContent(
    val searchText: Boolean,
    val runtime: HomeRuntime,
) : (LazyListState, Composer, Int) -> Unit {
    override fun invoke(
        hostListState: LazyListState,
        composer: Composer,
        state: Int,
    ) {
        var flags = state
        // If the caller did not report whether the list state is stable, it is compared here: 4
        // marks it changed and 2 marks it unchanged.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(hostListState)) 4 else 2)
        }
        // Skips only when bits 2 and 16 are set, bit 1 is clear (for example flags 18) and the
        // composer allows skipping.
        if ((flags and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else if (!searchText) {
            val runtime = this.runtime
            val txnItems = runtime.txns
            composer.startReplaceGroup(5004770)
            val moreChanged = composer.changedInstance(runtime)
            var onMore = composer.rememberedValue()
            val empty = ComposerDefaults.EMPTY
            if (moreChanged || onMore === empty) {
                onMore = HomeAction(runtime, 5)
                composer.updateRememberedValue(onMore)
            }
            val onMoreClick = onMore as () -> Unit
            composer.end(false)
            composer.startReplaceGroup(5004770)
            val txnChanged = composer.changedInstance(runtime)
            var onTxn = composer.rememberedValue()
            if (txnChanged || onTxn === empty) {
                onTxn = LambdaDispatcher(9, runtime)
                composer.updateRememberedValue(onTxn)
            }
            val onTxnClick = onTxn as (Any?) -> Unit
            composer.end(false)
            // flags shl 3 and 0x70 moves the list state's 2/4 bits up to 16/32, its slot as the
            // second argument; for example 4 becomes 32.
            TxnListScreenKt.txnList(
                txnItems,
                hostListState,
                onMoreClick,
                onTxnClick,
                false,
                null,
                composer,
                flags shl 3 and 0x70,
                48,
            )
        }
    }
}
