/*
 * Replays an app.auth8 ComposeUtils.LabeledButton call with a captured label, detail text, click
 * callback, modifier, the enabled and emphasized switches, and the changed and defaults masks.
 * kind selects a switch branch. Branch 0 and the default branch pass the same fields in the same
 * order, so the result is the same for every kind value.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.auth8.ComposeUtils;

public final class CardSheetAction implements Function2 {
    public final int kind;
    public final String label;
    public final String detail;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean emphasized;
    public final int changed;
    public final int defaults;

    public CardSheetAction(String label, String detail, Function0 onClick, Modifier modifier, boolean enabled, boolean emphasized, int changed, int defaults, int kind) {
        this.kind = kind;
        this.label = label;
        this.detail = detail;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.emphasized = emphasized;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The first argument must be a Composer and the second an Integer, or the casts
                // throw ClassCastException.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The stored changed mask has bit 0 set before updateChangedFlags. Example:
                // changed 0 reaches it as 1, and changed 6 reaches it as 7; defaults passes
                // through as stored.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String label = this.label;
                Modifier modifier = this.modifier;
                boolean emphasized = this.emphasized;
                int defaults = this.defaults;
                ComposeUtils.LabeledButton(label, this.detail, this.onClick, modifier, this.enabled, emphasized, composer, flags, defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String label2 = this.label;
                boolean emphasized2 = this.emphasized;
                int defaults2 = this.defaults;
                ComposeUtils.LabeledButton(label2, this.detail, this.onClick, this.modifier, this.enabled, emphasized2, composer2, flags2, defaults2);
                return Unit.INSTANCE;
        }
    }
}
