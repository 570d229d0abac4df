/*
 * Re-invokes SupportUtilsKt.HeroVideo with eight captured values, the Composer from invoke's first
 * argument and one flag word, and returns Unit.
 */
package app.ui.pager;

import java.util.List;

public final class PageControlsLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String label;
    public final boolean enabled;
    public final ContentScale style;
    public final List items;
    public final kotlin.jvm.functions.Function1 colors;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final int flags;

    /**
     * items and the three function values are assigned by reference without copying, so HeroVideo
     * gets whatever state the list object has when invoke runs.
     */
    public PageControlsLambda(
            androidx.compose.ui.Modifier modifier,
            String label,
            boolean enabled,
            ContentScale style,
            List items,
            kotlin.jvm.functions.Function1 colors,
            kotlin.jvm.functions.Function0 onClick,
            kotlin.jvm.functions.Function0 onLongClick,
            int flags
    ) {
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.style = style;
        this.items = items;
        this.colors = colors;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o_1, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o_1;
        ((Number) o2).intValue();
        // The flag word is flags with bit 0 set, passed through updateChangedFlags; for example,
        // flags 6 becomes 7 before that call.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        SupportUtilsKt.HeroVideo(modifier, label, enabled, style, items, colors, onClick, onLongClick, composer, $changed);
        return kotlin.Unit.INSTANCE;
    }
}
