/*
 * One Function2 class that serves as four composable restart lambdas, chosen by kind: 0 renders
 * AssetCard, 1 AssetsStateContent, 2 the about page content, and any other value the settings
 * screen. Each constructor fixes kind and packs its arguments into the shared Object fields.
 * invoke casts them back to the types its branch expects, so what each field holds depends on
 * kind.
 */
package app.assets2;

import com.bribenex.presentation.preference.AboutStore;

import kotlin.Unit;

import app.ui.pager.AssetsTabModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.wallet.model.UserProfile;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    public final int kind;
    public final Object model;
    public final Object runtime;
    public final boolean flag;
    public final Object extra;
    public final Object action;
    public final int flags;

    /**
     * Fixes kind at 1. model must be an AssetsState, runtime an AssetsRuntime, extra a String and
     * action a Function0, matching case 1's casts.
     */
    public DialogLambda(app.assets.AssetsState model, AssetsRuntime runtime, boolean flag,
                        String extra, Function0 action, int flags) {
        this.kind = 1;
        this.model = model;
        this.runtime = runtime;
        this.flag = flag;
        this.extra = extra;
        this.action = action;
        this.flags = flags;
    }

    /**
     * General constructor: the caller picks kind and must supply values whose runtime types match
     * that kind's branch, or invoke throws ClassCastException. Example: kind 0 needs an
     * AssetsTabModel model, an AssetsRuntime runtime, a String extra and a Function0 action.
     */
    public DialogLambda(Object model, boolean flag, Object runtime, Object extra,
                        kotlin.Function action, int flags, int kind) {
        this.kind = kind;
        this.model = model;
        this.flag = flag;
        this.runtime = runtime;
        this.extra = extra;
        this.action = action;
        this.flags = flags;
    }

    /**
     * Fixes kind at 2. runtime holds an AboutStore and action an AccountStore, as case 2 casts
     * them.
     */
    public DialogLambda(String extra, String model, boolean flag, AboutStore runtime,
                        navigation.AccountStore action, int flags) {
        this.kind = 2;
        this.extra = extra;
        this.model = model;
        this.flag = flag;
        this.runtime = runtime;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Example: stored flags 6 become 7 before updateChangedFlags adjusts them.
                    // Every branch repeats this step.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                    AssetsContent.AssetCard((AssetsTabModel) model, flag, (AssetsRuntime) runtime,
                            (String) extra, (Function0) action, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer executionsUnused = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                    AssetsContent.AssetsStateContent((app.assets.AssetsState) model, (AssetsRuntime) runtime,
                            flag, (String) extra, (Function0) action, executionsUnused, updatedFlags2);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                    app.about2.AboutPageKt.renderAboutContent((String) extra, (String) model, flag,
                            (AboutStore) runtime, (navigation.AccountStore) action, composer, updatedFlags3);
                    return Unit.INSTANCE;
                }
            // Reached by every kind other than 0, 1 and 2, negatives included. model must then be
            // a UserProfile, runtime a ProfileRuntime, extra a ProfileRenderState and action a
            // Function1.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                    app.profile.ProfileScreens.SettingsScreen((UserProfile) model, flag,
                            (app.profile.ProfileRuntime) runtime, (app.profile.ProfileRenderState) extra,
                            (Function1) action, composer, updatedFlags4);
                    return Unit.INSTANCE;
                }
        }
    }
}
