/*
 * Re-runs one of two composables with a text, a modifier, two loosely typed values and the changed
 * and defaults words captured at construction. classId 0 calls statusTag, casting onDismissRequest
 * to StatusTone and content to ButtonSize2. Any other value calls SectionRow and casts them to
 * String and Function0. The creator must pair classId with values of the matching types, since a
 * mismatch fails with a ClassCastException only when invoked.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class TextLambda implements Function2 {
    // Selects which composable this instance restarts.
    public final int classId;
    public final Object $content;
    public final int $$changed;
    public final int $$default;
    public final Object $onDismissRequest;
    public final Modifier $modifier;
    public final String $text;

    public TextLambda(String text, Modifier modifier2, Object onDismissRequest, Object content, int changed, int defaults, int classId) {
        this.classId = classId;
        this.$text = text;
        this.$modifier = modifier2;
        this.$onDismissRequest = onDismissRequest;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Modifier modifier2 = this.$modifier;
        Object onDismissRequest = this.$onDismissRequest;
        Object content = this.$content;
        int changed = this.$$changed;
        switch (classId) {
            case 0:
                Composer composer = (Composer) obj;
                // Both branches set the low bit of changed, so 2 becomes 3, and pass $$default on
                // unchanged.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                components.ModifierUtils.statusTag(this.$text, modifier2, (StatusTone) onDismissRequest, (ButtonSize2) content, composer, flags, this.$$default);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DevToolsScreen.SectionRow(this.$text, modifier2, (String) onDismissRequest, (Function0) content, composer2, flags2, this.$$default);
                return Unit.INSTANCE;
        }
    }
}
