/*
 * Serves two unrelated calls through one Function2 type, picked by the constructor that built the
 * object. The label constructor sets kind 0 and stores a String in primary and a Modifier in
 * secondary. The dialog constructor sets kind 1 and stores the confirm and dismiss callbacks
 * there. invoke casts primary and secondary back to those types, so the two fields only make sense
 * together with kind.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui4.AccountScreens;

public final class CardHeaderAction implements Function2 {
    public final int kind;
    public final Object primary;
    public final boolean enabled;
    public final Function0 onClick;
    public final Object secondary;
    public final boolean selected;

    /**
     * The changed argument is dropped, and invoke uses a fixed flag value instead.
     */
    public CardHeaderAction(String label, boolean enabled, Function0 onClick, Modifier modifier, boolean selected, int changed) {
        this.kind = 0;
        this.primary = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.secondary = modifier;
        this.selected = selected;
    }

    public CardHeaderAction(boolean enabled, boolean selected, Function0 onClick, Function0 onConfirm, Function0 onDismiss, int changed) {
        this.kind = 1;
        this.primary = onConfirm;
        this.enabled = enabled;
        this.onClick = onClick;
        this.secondary = onDismiss;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object secondary = this.secondary;
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        // kind is final and set only to 0 or 1, so the default branch receives exactly the objects
        // built by the dialog constructor.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The fixed values 1 here and 49 in the dialog branch are used, not the changed
                // values given to the constructors.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                AccountScreens.ClickableLabel((String) this.primary, enabled, onClick, (Modifier) secondary, this.selected, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(49);
                SupportUtilsKt.ContactDialog(enabled, this.selected, onClick, (Function0) this.primary, (Function0) secondary, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
