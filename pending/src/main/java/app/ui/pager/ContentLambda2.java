/*
 * Holds the captured arguments of one of two composables and calls that composable again with them
 * when invoked with a composer. classId 0 restarts observeSpecHandle and any other value restarts
 * settingsRow. The Object fields are cast to the chosen target's parameter types, so if classId
 * does not match the captured values, the call fails with a ClassCastException only at invoke
 * time.
 */
package app.ui.pager;

import app.ui4.AccountScreens;
import app.auth8.WebContentSpec;
import app.draw.Modifier2;
import app.about2.PreferenceUi;

public final class ContentLambda2 implements functions.Function2 {
    // Selects which composable this instance restarts.
    public final int classId;
    public final Object $action;
    public final boolean $canManage;
    public final int $changed;
    public final int $changed1;
    public final Object $spec;
    public final Object $modifier;

    public ContentLambda2(Object spec, Object action, Object modifier, boolean canManage, int changed1, int changed, int classId) {
        this.classId = classId;
        this.$spec = spec;
        this.$action = action;
        this.$modifier = modifier;
        this.$canManage = canManage;
        this.$changed1 = changed1;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = this.$changed;
        switch (this.classId) {
            case 0:
                runtime.Composer composer = (runtime.Composer) obj;
                // $changed1 gets its low bit set before updateChangedFlags, while $changed is
                // passed on as captured. The constructor takes changed1 before changed, and both
                // are ints, so swapping them would still compile.
                int flags = runtime.ComposeHelper.updateChangedFlags(this.$changed1 | 1);
                AccountScreens.observeSpecHandle((WebContentSpec) this.$spec, (PagerActions) this.$action, (Modifier2) this.$modifier, this.$canManage, composer, flags, changed);
                return units.Unit.INSTANCE;
            default:
                runtime.Composer composer2 = (runtime.Composer) obj;
                int flags2 = runtime.ComposeHelper.updateChangedFlags(this.$changed1 | 1);
                PreferenceUi.settingsRow((String) this.$spec, (functions.Function0) this.$action, (String) this.$modifier, this.$canManage, composer2, flags2, changed);
                return units.Unit.INSTANCE;
        }
    }
}
