/*
 * Composable function object for the main scaffold, chained by variant: any variant other than 0
 * applies AppTheme.Theme around a remembered variant-0 instance that shares the same page, and
 * variant 0 composes MainTabs from the page's counter value. Both levels first check the
 * composer's changed flags and skip their group when allowed.
 */
package app.ui.actions2;

import com.bribenex.ui.shell.MainScaffoldPage;

import app.ui.text.AppTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;

public final class MainScaffoldContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final MainScaffoldPage page;

    @Override
    public Object invoke(Object composer, Object key) {
        switch (variant) {
            case 0:
                {
                    Composer comp = (Composer) composer;
                    // Only the two low bits of key are compared with 2.
                    int keyBits = ((Number) key).intValue() & 3;
                    // Nothing changed: let the composer skip this group.
                    if (keyBits == 2) {
                        if (comp.getSkipping()) {
                            comp.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                    }
                    // counter must hold a Number; its value is narrowed to int with intValue, so a
                    // long beyond the int range would wrap.
                    MainTabsKt.MainTabs(((Number) this.page.counter.getValue()).intValue(), comp, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer comp = (Composer) composer;
                    int keyBits = ((Number) key).intValue() & 3;
                    if (keyBits == 2) {
                        if (comp.getSkipping()) {
                            comp.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                    }
                    // A fresh MainScaffoldContent is built on each pass and handed to
                    // rememberComposableLambda, which keeps one lambda for this slot.
                    AppTheme.Theme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1311010716, true, new MainScaffoldContent(page, 0), comp, 54), comp, 48, 1);
                    return Unit.INSTANCE;
                }
        }
    }

    public MainScaffoldContent(MainScaffoldPage page, int variant) {
        this.variant = variant;
        this.page = page;
    }
}
