/*
 * Composable function object for the profile tab, arranged as a chain keyed by variant. A variant
 * other than 0 or 1 wraps a remembered variant-1 instance in AppTheme.Theme. Variant 1 composes
 * TabPage with the page's visibility and the TabSpec's leading and trailing values, and a
 * remembered variant-0 instance as content. Variant 0 composes ContentFrame from the visible and
 * refreshCount values.
 */
package app.ui.actions2;

import com.bribenex.ui.shell.ProfileTabPage;

import app.ui.pager.ComposeUtil;
import app.ui.pager.TransactionListKt;
import app.ui.text.AppTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import tabs.TabSpec;

/**
 * Composable content of the profile tab; the variant selects which part is composed.
 */
public final class ProfileTabContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final ProfileTabPage page;

    @Override
    public Object invoke(Object composer, Object key) {
        switch (variant) {
            case 0:
                {
                    Composer comp = (Composer) composer;
                    // key is the Compose changed-flags int; for example 6 and 2 both mask to 2 and
                    // allow a skip.
                    int keyValue = ((Number) key).intValue();
                    // Nothing changed: let the composer skip this group.
                    if ((keyValue & 3) == 2 && comp.getSkipping()) {
                        comp.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    ProfileTabPage p = this.page;
                    boolean isVisible = ((Boolean) p.visible.getValue()).booleanValue();
                    // visible must unbox from a Boolean and refreshCount from a Number; other
                    // types fail the casts.
                    int refreshCount = ((Number) p.refreshCount.getValue()).intValue();
                    ComposeUtil.INSTANCE.ContentFrame(isVisible, refreshCount, comp, 0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer comp = (Composer) composer;
                    int keyValue = ((Number) key).intValue();
                    // The TabPage level skips only when the masked flags equal 2 and the composer
                    // allows skipping.
                    if ((keyValue & 3) == 2 && comp.getSkipping()) {
                        comp.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    ProfileTabPage p = this.page;
                    boolean isVisible = ((Boolean) p.visible.getValue()).booleanValue();
                    TabSpec tabSpec = p.tabSpec;
                    // The variant-0 content goes through rememberComposableLambda so the composer
                    // holds one lambda for this slot across recompositions.
                    TransactionListKt.TabPage(isVisible, tabSpec.leading(), tabSpec.trailing(), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1236238158, true, new ProfileTabContent(p, 0), comp, 54), comp, 3072);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer comp = (Composer) composer;
                    int keyValue = ((Number) key).intValue();
                    if ((keyValue & 3) == 2 && comp.getSkipping()) {
                        comp.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    AppTheme.Theme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1929125799, true, new ProfileTabContent(this.page, 1), comp, 54), comp, 48, 1);
                    return Unit.INSTANCE;
                }
        }
    }

    public ProfileTabContent(ProfileTabPage page, int variant) {
        this.variant = variant;
        this.page = page;
    }
}
