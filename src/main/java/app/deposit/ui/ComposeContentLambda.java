/*
 * A singleton Function2 that takes a Composer and change flags. It either skips its group or emits
 * DepositScreenKt.spacers, and returns Unit in both cases.
 */
package app.deposit.ui;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {

    public static final ComposeContentLambda INSTANCE = new ComposeContentLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerCompatible = (Composer) composer;
        int changedFlags = ((Number) changed).intValue();
        // The group is skipped only when these low two bits equal 2 (for example changed = 2) and
        // the composer reports skipping. Otherwise the spacers are emitted.
        int s = changedFlags & 3;

        if (s == 2 && composerCompatible.getSkipping()) {
            composerCompatible.skipToGroupEnd();
        } else {
            DepositScreenKt.spacers(composerCompatible, 0);
        }

        return Unit.INSTANCE;
    }
}
