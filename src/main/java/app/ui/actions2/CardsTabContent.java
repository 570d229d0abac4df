/*
 * Composable function object for the cards tab whose variant picks a level in a three-step chain.
 * Variants other than 0 and 1 apply AppTheme.Theme to a remembered variant-1 instance. Variant 1
 * composes TabPage with the page's visibility and the TabSpec's leading and trailing values, and a
 * remembered variant-0 instance as its content. Variant 0 composes ToastContent from the visible
 * and refreshCount values. All three levels read the same CardsTabPage, and the composer passed in
 * is handed down unchanged.
 */
package app.ui.actions2;

import com.bribenex.ui.shell.CardsTabPage;

import app.ui.pager.ComposeUtil;
import app.ui.pager.TransactionListKt;
import app.ui.text.AppTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import tabs.TabSpec;

/**
 * Composable content of the cards tab; the variant selects which part is composed.
 */
public final class CardsTabContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final CardsTabPage page;

    @Override
    public Object invoke(Object composer, Object key) {
        switch (variant) {
            case 0:
                {
                    Composer composerParam = (Composer) composer;
                    // Masking with 3 keeps the two low bits of key, the Compose changed flags; a
                    // key of 6 gives 2 here.
                    int intValue = ((Number) key).intValue() & 3;
                    // Nothing changed: let the composer skip this group.
                    if (intValue == 2) {
                        if (composerParam.getSkipping()) {
                            composerParam.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                    }
                    CardsTabPage cardsTabPage = this.page;
                    boolean isVisible = ((Boolean) cardsTabPage.visible.getValue()).booleanValue();
                    // refreshCount is narrowed with intValue, so it must hold a Number; visible
                    // must hold a Boolean.
                    int refreshCount = ((Number) cardsTabPage.refreshCount.getValue()).intValue();
                    ComposeUtil.INSTANCE.ToastContent(isVisible, refreshCount, composerParam, 0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composerParam = (Composer) composer;
                    int intValue = ((Number) key).intValue() & 3;
                    // Skip check for the TabPage level: if the composer cannot skip, the page is
                    // composed even when the bits equal 2.
                    if (intValue == 2) {
                        if (composerParam.getSkipping()) {
                            composerParam.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                    }
                    CardsTabPage cardsTabPage = this.page;
                    boolean isVisible = ((Boolean) cardsTabPage.visible.getValue()).booleanValue();
                    TabSpec tabSpec = cardsTabPage.tabSpec;
                    // A new variant-0 object is built on each pass, but rememberComposableLambda
                    // lets the composer keep a single lambda for this slot.
                    TransactionListKt.TabPage(isVisible, tabSpec.leading(), tabSpec.trailing(), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-240134700, true, new CardsTabContent(cardsTabPage, 0), composerParam, 54), composerParam, 3072);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composerParam = (Composer) composer;
                    int intValue = ((Number) key).intValue() & 3;
                    if (intValue == 2) {
                        if (composerParam.getSkipping()) {
                            composerParam.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                    }
                    AppTheme.Theme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-668009057, true, new CardsTabContent(this.page, 1), composerParam, 54), composerParam, 48, 1);
                    return Unit.INSTANCE;
                }
        }
    }

    public CardsTabContent(CardsTabPage cardsTabPage, int variant) {
        this.variant = variant;
        this.page = cardsTabPage;
    }
}
