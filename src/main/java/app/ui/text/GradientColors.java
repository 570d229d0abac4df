package app.ui.text;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Gradient color stops as ARGB values. */
public abstract class GradientColors {
    /** Transparent white → white at 40% alpha → transparent white. */
    public static final List brandGradient = CollectionsKt.listOf(
            new Long[]{16777215L, 1728053247L, 16777215L}
    );

    /** Transparent white → white at 20% alpha → transparent white. */
    public static final List subtleGradient = CollectionsKt.listOf(
            new Long[]{16777215L, 872415231L, 16777215L}
    );
}
