/*
 * Holds the assets page's model, its balance-hidden flag and three callbacks, and on each
 * invocation with a composer draws AssetsContent.AssetsPage from them.
 */
package app.ui5;

import androidx.compose.runtime.Composer;

import app.assets2.AssetsContent;
import app.ui.pager.AssetsTabModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The assets page in the tab's list: AssetsContent.AssetsPage over the captured arguments. */
public final class ContentBlock implements kotlin.jvm.functions.Function2 {
    /**
     * All five fields are final, so changed arguments need a new instance.
     */
    public final AssetsTabModel model;
    public final Function0 onToggleBalance;
    public final boolean balanceHidden;
    public final Function0 onBell;
    public final Function0 onDeposit;

    public ContentBlock(AssetsTabModel model, Function0 onToggleBalance, boolean balanceHidden, Function0 onBell, Function0 onDeposit) {
        this.model = model;
        this.onToggleBalance = onToggleBalance;
        this.balanceHidden = balanceHidden;
        this.onBell = onBell;
        this.onDeposit = onDeposit;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two change bits equal 2 and the composer is skipping, the previous output
        // is kept; otherwise the page is composed, with 0 as its own change flags.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AssetsContent.AssetsPage(model, onToggleBalance, balanceHidden, onBell, onDeposit, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
