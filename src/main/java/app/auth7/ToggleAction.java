/*
 * Composable callback that forwards an int value and a boolean, plus the Composer, to one of six
 * rendering functions chosen by kind. Every branch uses updateChangedFlags(1) as the mask.
 */
package app.auth7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.pager.ComposeUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.profile.ProfileScreens;

public final class ToggleAction implements Function2 {
    public final int value;
    public final boolean enabled;
    public final int kind; // 0=drawHeadline, 1=ProfileRoute, 2=BadgeContent, 3=BadgeIndicator, 4=ToastContent, other=ContentFrame

    /**
     * The three-argument constructor fixes kind at 0; its middle argument is not stored.
     */
    public ToggleAction(int value, int unused, boolean enabled) {
        kind = 0;
        this.value = value;
        this.enabled = enabled;
    }

    /**
     * The middle int is dropped here as well; kind comes from the third argument.
     */
    public ToggleAction(int value, int unused, int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed argument is unboxed, but its value never reaches any target.
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();

        // kind is final, so one instance always renders the same target; a different target needs
        // a new ToggleAction.
        switch (kind) {
            case 0:
                int mask0 = RecomposeScopeImplKt.updateChangedFlags(1);
                // drawHeadline takes the int first, while every other branch takes the boolean
                // first.
                WelcomeScreenKt.drawHeadline(value, this.enabled, comp, mask0);
                break;
            case 1:
                int mask1 = RecomposeScopeImplKt.updateChangedFlags(1);
                ProfileScreens.ProfileRoute(this.enabled, value, comp, mask1);
                break;
            case 2:
                int mask2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeUtil.INSTANCE.BadgeContent(this.enabled, value, comp, mask2);
                break;
            case 3:
                int mask3 = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeUtil.INSTANCE.BadgeIndicator(this.enabled, value, comp, mask3);
                break;
            case 4:
                int mask4 = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeUtil.INSTANCE.ToastContent(this.enabled, value, comp, mask4);
                break;
            default:
                int mask5 = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeUtil.INSTANCE.ContentFrame(this.enabled, value, comp, mask5);
                break;
        }
        return Unit.INSTANCE;
    }
}
