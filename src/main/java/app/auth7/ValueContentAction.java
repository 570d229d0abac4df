/*
 * Composable callback that renders one stored long value through one of two value views chosen by
 * kind. It passes the Composer and a mask fixed at updateChangedFlags(1).
 */
package app.auth7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cardapply.ui.CardValueViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import widgets.ValueViews;

public final class ValueContentAction implements Function2 {
    public final int kind; // 0=ValueRow, other=ValueLabel
    public final long value;

    /**
     * The first argument is not stored; kind comes second and the long value third.
     */
    public ValueContentAction(int unused, int kind, long value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();

        switch (kind) {
            case 0:
                int mask = RecomposeScopeImplKt.updateChangedFlags(1);
                CardValueViews.ValueRow(value, comp, mask);
                break;
            default:
                int mask2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ValueViews.ValueLabel(value, comp, mask2);
                break;
        }
        return Unit.INSTANCE;
    }
}
