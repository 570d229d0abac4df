/*
 * Composable content for one tab item, with each variant tied to a tab position and a composable:
 * 0 to BadgeContent, 1 to ToastContent, 2 to BadgeIndicator, and any other to ContentFrame. Each
 * variant compares MainTabsKt.currentTab on the shared MutableState with its own position to get
 * the boolean argument, and passes the constructor's selectedTab value as the int argument. All
 * variants first skip their group when the changed flags allow it.
 */
package app.ui.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import app.ui.pager.ComposeUtil;

/**
 * Tab item content; the variant selects the tab, which counts as selected when it is the current one.
 */
public final class TabSelectionContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    /**
     * Holds the constructor's selectedTab argument; it is passed through unchanged and never
     * compared with the current tab.
     */
    public final int tabIndex;
    public final MutableState tabState;

    @Override
    public Object invoke(Object composer, Object key) {
        switch (variant) {
            case 0:
                {
                    Composer comp = (Composer) composer;
                    int num = ((Number) key).intValue();
                    int bitmask = num & 3;
                    // Nothing changed: let the composer skip this group.
                    if (bitmask == 2) {
                        if (comp.getSkipping()) {
                            comp.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                    }
                    // Example: with currentTab returning 0, variant 0 passes true and variants 1
                    // to 3 pass false; the stored tabIndex plays no part in this test.
                    boolean isCurrentTab = MainTabsKt.currentTab(this.tabState) == 0;
                    ComposeUtil.INSTANCE.BadgeContent(isCurrentTab, this.tabIndex, comp, 0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer comp = (Composer) composer;
                    int num = ((Number) key).intValue();
                    int bitmask = num & 3;
                    if (bitmask == 2) {
                        if (comp.getSkipping()) {
                            comp.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                    }
                    boolean isCurrentTab = MainTabsKt.currentTab(this.tabState) == 1;
                    ComposeUtil.INSTANCE.ToastContent(isCurrentTab, this.tabIndex, comp, 0);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer comp = (Composer) composer;
                    int num = ((Number) key).intValue();
                    int bitmask = num & 3;
                    if (bitmask == 2) {
                        if (comp.getSkipping()) {
                            comp.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                    }
                    boolean isCurrentTab = MainTabsKt.currentTab(this.tabState) == 2;
                    ComposeUtil.INSTANCE.BadgeIndicator(isCurrentTab, this.tabIndex, comp, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer comp = (Composer) composer;
                    int num = ((Number) key).intValue();
                    int bitmask = num & 3;
                    if (bitmask == 2) {
                        if (comp.getSkipping()) {
                            comp.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                    }
                    // Negative variants also land here, and every variant outside 0 to 2 compares
                    // against 3, so variant 5 behaves like variant 3.
                    boolean isCurrentTab = MainTabsKt.currentTab(this.tabState) == 3;
                    ComposeUtil.INSTANCE.ContentFrame(isCurrentTab, this.tabIndex, comp, 0);
                    return Unit.INSTANCE;
                }
        }
    }

    public TabSelectionContent(int selectedTab, MutableState tabState, int variant) {
        this.variant = variant;
        this.tabIndex = selectedTab;
        this.tabState = tabState;
    }
}
