/*
 * Two shared render callbacks, SKELETON (kind 0) and LOADING (kind 1), are created once at class
 * load and wrapped by DefaultBlockHolder and ExpandedBlockHolder. invoke draws
 * AddressFormHelper.showSkeletonLoader for kind 0 and ComposeUtils.renderLoadingPlaceholder
 * otherwise. It skips instead when the composer may skip and changed reports nothing new.
 */
package app.cards;

import androidx.compose.runtime.Composer;

import app.cardapply.ui.AddressFormHelper;
import app.ui.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedBlockComposable implements Function2 {
    public static final ThemedBlockComposable SKELETON;
    public static final ThemedBlockComposable LOADING;
    public final int kind;

    static {
        ThemedBlockComposable themedBlockComposable = new ThemedBlockComposable(0);
        SKELETON = themedBlockComposable;
        ThemedBlockComposable themedBlockComposable2 = new ThemedBlockComposable(1);
        LOADING = themedBlockComposable2;
    }

    /**
     * The constructor is public, and any kind other than 0 draws the loading placeholder, as
     * LOADING does.
     */
    public ThemedBlockComposable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                int intValue = 2;
                // changed 2 or 6 with skipping on skips; changed 0 or 3 draws. The loader takes
                // only the composer, so 0 is passed as its flags.
                if ((((Number) changed).intValue() & 3) != intValue || !composer2.getSkipping()) {
                    AddressFormHelper.showSkeletonLoader(composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                int intValue2 = 2;
                // The same skip test as kind 0 applies, with the same numbers.
                if ((((Number) changed).intValue() & 3) != intValue2 || !composer3.getSkipping()) {
                    ComposeUtils.renderLoadingPlaceholder(composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
