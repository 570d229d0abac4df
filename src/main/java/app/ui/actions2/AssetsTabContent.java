/*
 * Composable function object for the assets tab, built as a chain selected by variant. Any variant
 * other than 0 or 1 applies AppTheme.Theme around a remembered variant-1 instance. Variant 1
 * composes TabPage from the page's visibility and the TabSpec's leading and trailing values,
 * giving it a remembered variant-0 instance as content. Variant 0 composes BadgeIndicator from the
 * page's visible and refreshCount values. Every level shares the one AssetsTabPage and reads its
 * values only when composing.
 */
package app.ui.actions2;

import com.bribenex.ui.shell.AssetsTabPage;

import app.ui.pager.ComposeUtil;
import app.ui.pager.TransactionListKt;
import app.ui.text.AppTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import tabs.TabSpec;

/**
 * Composable content of the assets tab; the variant selects which part is composed.
 */
public final class AssetsTabContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final AssetsTabPage assetsTabPage;

    @Override
    public Object invoke(Object composer, Object key) {
        switch (variant) {
            case 0:
                {
                    Composer comp = (Composer) composer;
                    // key is the Compose changed-flags int; only its two low bits are tested.
                    int bitmask = ((Number) key).intValue() & 3;
                    // Nothing changed: let the composer skip this group.
                    if (bitmask == 2) {
                        if (comp.getSkipping()) {
                            comp.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                    }
                    AssetsTabPage page = this.assetsTabPage;
                    // visible must hold a Boolean and refreshCount a Number, or the casts throw
                    // ClassCastException.
                    boolean isVisible = ((Boolean) page.visible.getValue()).booleanValue();
                    ComposeUtil.INSTANCE.BadgeIndicator(isVisible, ((Number) page.refreshCount.getValue()).intValue(), comp, 0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer comp = (Composer) composer;
                    int bitmask = ((Number) key).intValue() & 3;
                    // Variant 1 repeats the skip test, which only skips when the low bits equal 2
                    // and the composer also reports skipping.
                    if (bitmask == 2) {
                        if (comp.getSkipping()) {
                            comp.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                    }
                    AssetsTabPage page = this.assetsTabPage;
                    boolean isVisible = ((Boolean) page.visible.getValue()).booleanValue();
                    TabSpec tabSpec = page.tabSpec;
                    // The variant-0 content goes through rememberComposableLambda rather than
                    // being passed bare, so the composer keeps one lambda for this slot across
                    // recompositions.
                    TransactionListKt.TabPage(isVisible, tabSpec.leading(), tabSpec.trailing(), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(253276152, true, new AssetsTabContent(page, 0), comp, 54), comp, 3072);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer comp = (Composer) composer;
                    int bitmask = ((Number) key).intValue() & 3;
                    if (bitmask == 2) {
                        if (comp.getSkipping()) {
                            comp.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                    }
                    AppTheme.Theme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-125927027, true, new AssetsTabContent(this.assetsTabPage, 1), comp, 54), comp, 48, 1);
                    return Unit.INSTANCE;
                }
        }
    }

    public AssetsTabContent(AssetsTabPage assetsTabPage, int variant) {
        this.variant = variant;
        this.assetsTabPage = assetsTabPage;
    }
}
