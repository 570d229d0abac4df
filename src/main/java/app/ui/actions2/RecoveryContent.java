/*
 * Composable function object for the recovery screen, where any variant other than 0 wraps
 * AppTheme.Theme around a remembered variant-0 instance on the same page. Variant 0 builds two
 * RecoveryAction callbacks, one with variant 0 and one with variant 1, keeps each in composer
 * memory, and passes them to NotifComposablesKt.RecoveryScreen as its first and second callback.
 * Each level skips its group when the changed flags' low bits equal 2 and the composer allows
 * skipping.
 */
package app.ui.actions2;

import com.bribenex.ui.shell.RecoveryPage;

import app.ui.pager.NotifComposablesKt;
import app.ui.text.AppTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecoveryContent implements Function2 {
    public final int variant;
    public final RecoveryPage page;

    @Override
    public Object invoke(Object composer, Object key) {
        switch (this.variant) {
            case 0:
                return invokeRecoveryContent(composer, key);
            default:
                return invokeRecoveryContentFromState(composer, key);
        }
    }

    private Object invokeRecoveryContent(Object composer, Object key) {
        Composer composerParam = (Composer) composer;
        int num = ((Number) key).intValue();
        if ((num & 3) == 2 && composerParam.getSkipping()) {
            composerParam.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Remembered callbacks are recreated only when the page changes.
        composerParam.startReplaceGroup(5004770);
        RecoveryPage page = this.page;
        boolean changed = composerParam.changed(page);
        Object remembered = composerParam.rememberedValue();
        // The Empty sentinel means nothing is stored yet, which covers the first composition;
        // otherwise the stored action is reused unless changed reports a different page.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            RecoveryAction action = new RecoveryAction(page, 0);
            Function0 function = action;
            composerParam.updateRememberedValue(function);
            remembered = function;
        }
        // The replace group must be closed before the next one opens, or the composer's group
        // structure goes out of balance.
        composerParam.endReplaceGroup();
        Function0 onRestart = (Function0) remembered;
        composerParam.startReplaceGroup(5004770);
        boolean changed2 = composerParam.changed(page);
        Object remembered2 = composerParam.rememberedValue();
        // Same remember logic for the variant-1 action, which lands in the second callback slot.
        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
            RecoveryAction action = new RecoveryAction(page, 1);
            Function0 function = action;
            composerParam.updateRememberedValue(function);
            remembered2 = function;
        }
        composerParam.endReplaceGroup();
        NotifComposablesKt.RecoveryScreen(onRestart, (Function0) remembered2, composerParam, 0);
        return Unit.INSTANCE;
    }

    private Object invokeRecoveryContentFromState(Object composer, Object key) {
        Composer comp = (Composer) composer;
        int keyInt = ((Number) key).intValue();
        if ((keyInt & 3) == 2 && comp.getSkipping()) {
            comp.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AppTheme.Theme(null, (Function2) ComposableLambdaKt.rememberComposableLambda(984339405, true, new RecoveryContent(this.page, 0), comp, 54), comp, 48, 1);
        return Unit.INSTANCE;
    }

    public RecoveryContent(RecoveryPage page, int variant) {
        this.variant = variant;
        this.page = page;
    }
}
