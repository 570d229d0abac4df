/*
 * Callback that takes a Composer and a change flag and calls one of four rendering functions
 * chosen by kind, passing the stored payload and long value. Three constructors fill the same
 * three fields. The first fixes kind 0 and stores an index, a time and a Modifier2. The third
 * fixes kind 3 and stores a color and a TextStyle. The middle one takes kind directly.
 */
package app.auth7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.hk.render.DefaultItemKey;
import app.ui.pager.LayoutUtils;
import app.ui.pager.StatusIcon2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchAction implements Function2 {
    public final Object payload;
    public final long timeMs;
    public final int count;
    public final int kind; // 0=drawGlowCircles, 1=showApplyStatus, 2=IconLabel, other=StyledText

    public DispatchAction(int activeIndex, long animTime, app.draw.Modifier2 mod, int pad) {
        this.kind = 0;
        this.count = activeIndex;
        this.timeMs = animTime;
        this.payload = mod;
    }

    public DispatchAction(Object payload, long animTick, int maskA, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.timeMs = animTick;
        this.count = maskA;
    }

    public DispatchAction(long color, text.TextStyle tokens, int maskB) {
        this.kind = 3;
        composables.ComposableBlock unused = DefaultItemKey.INSTANCE;
        this.timeMs = color;
        this.payload = tokens;
        this.count = maskB;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();
        // Forces bit 0 on the stored count before passing it through updateChangedFlags, so a
        // count of 6 becomes 7. Kinds 1 to 3 forward this mask.
        int mask = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
        Object result = Unit.INSTANCE;

        switch (kind) {
            case 0:
                // Kind 0 does not use that mask; it passes a fixed 55 and uses count as the first
                // drawing argument instead.
                WelcomeScreenKt.drawGlowCircles(this.count, this.timeMs, (app.draw.Modifier2) payload, comp, RecomposeScopeImplKt.updateChangedFlags(55));
                break;
            case 1:
                app.cardapply.ui.AddressFormHelper.showApplyStatus((StatusIcon2) payload, timeMs, comp, mask);
                break;
            case 2:
                app.ui4.AccountScreens.IconLabel((String) payload, timeMs, comp, mask);
                break;
            default:
                composables.ComposableBlock unusedBlock = DefaultItemKey.INSTANCE;
                LayoutUtils.StyledText(this.timeMs, (text.TextStyle) payload, comp, mask);
                break;
        }
        return result;
    }
}
