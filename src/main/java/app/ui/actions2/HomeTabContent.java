/*
 * Composable function object for the home tab, structured as a chain chosen by variant. Any
 * variant except 0 and 1 wraps a remembered variant-1 instance in AppTheme.Theme. Variant 1
 * composes TabPage from the page's visibility plus the TabSpec's leading and trailing values, with
 * a remembered variant-0 instance as content. Variant 0 composes BadgeContent from the visible and
 * refreshCount values. The same HomeTabPage flows down every level.
 */
package app.ui.actions2;

import com.bribenex.ui.shell.HomeTabPage;

import app.ui.pager.ComposeUtil;
import app.ui.pager.TransactionListKt;
import app.ui.text.AppTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import tabs.TabSpec;

/**
 * Composable content of the home tab; the variant selects which part is composed.
 */
public final class HomeTabContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final HomeTabPage homeTabPage;

    @Override
    public Object invoke(Object composer, Object key) {
        switch (variant) {
            case 0:
                {
                    Composer composerParam = (Composer) composer;
                    // key is the Compose changed-flags int; the test below uses only its two low
                    // bits.
                    int keyValue = ((Number) key).intValue();
                    // Nothing changed: let the composer skip this group.
                    if ((keyValue & 3) == 2 && composerParam.getSkipping()) {
                        composerParam.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    HomeTabPage page = this.homeTabPage;
                    boolean visible = ((Boolean) page.visible.getValue()).booleanValue();
                    // Both values are unboxed with casts, so visible must be a Boolean and
                    // refreshCount a Number.
                    int refreshCount = ((Number) page.refreshCount.getValue()).intValue();
                    ComposeUtil.INSTANCE.BadgeContent(visible, refreshCount, composerParam, 0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composerParam = (Composer) composer;
                    int keyValue = ((Number) key).intValue();
                    // The skip test is written as one condition here, with the same result as
                    // nesting: both parts must hold.
                    if ((keyValue & 3) == 2 && composerParam.getSkipping()) {
                        composerParam.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    HomeTabPage page = this.homeTabPage;
                    boolean visible = ((Boolean) page.visible.getValue()).booleanValue();
                    TabSpec tabSpec = page.tabSpec;
                    // rememberComposableLambda keeps one lambda object for the nested variant-0
                    // content across recompositions, even though a new HomeTabContent is created
                    // on each pass.
                    TransactionListKt.TabPage(visible, tabSpec.leading(), tabSpec.trailing(), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(186422172, true, new HomeTabContent(page, 0), composerParam, 54), composerParam, 3072);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composerParam = (Composer) composer;
                    int keyValue = ((Number) key).intValue();
                    if ((keyValue & 3) == 2 && composerParam.getSkipping()) {
                        composerParam.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    AppTheme.Theme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-243022223, true, new HomeTabContent(this.homeTabPage, 1), composerParam, 54), composerParam, 48, 1);
                    return Unit.INSTANCE;
                }
        }
    }

    public HomeTabContent(HomeTabPage page, int variant) {
        this.variant = variant;
        this.homeTabPage = page;
    }
}
