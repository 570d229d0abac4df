/*
 * Restart lambda that re-runs one of two screens with the same three stored values. Kind 0 calls
 * AssetsContent.AssetsScreen and any other kind calls HomeScreen. Each gets enabled, flag, index,
 * the composer, and the stored flags with bit 0 set and passed through updateChangedFlags.
 */
package app.assets2;

import kotlin.Unit;

public final class ToggleLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean enabled;
    public final boolean flag;
    public final int index;
    public final int flags;

    /**
     * Parameter order differs from field order: index and flags come first, then kind, enabled and
     * flag.
     */
    public ToggleLambda(int index, int flags, int kind, boolean enabled, boolean flag) {
        this.kind = kind;
        this.enabled = enabled;
        this.flag = flag;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kindValue = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kindValue) {
            case 0:
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                boolean flag = this.flag;
                int index = this.index;
                AssetsContent.AssetsScreen(this.enabled, flag, index, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                boolean flag2 = this.flag;
                int index2 = this.index;
                app.home.HomeScreenKt.HomeScreen(this.enabled, flag2, index2, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
