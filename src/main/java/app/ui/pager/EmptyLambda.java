package app.ui.pager;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content slot that shows the shared loading composable unless the group can be skipped.
 */
public final class EmptyLambda implements Function2 {
    @Override
    public final Object invoke(Object o_1, Object o2) {
        Composer composer = (Composer) o_1;
        // For example, 6 & 3 == 2 qualifies, while 7 & 3 == 3 always renders.
        if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            com.bumptech.glide.e.j(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
