/*
 * Function2 that keeps a name and a ComposableLambdaImpl and, given a Composer, passes both to a
 * section composable chosen by kind. Kind 0 goes to CardPreviewComposablesKt.SectionHeader, and
 * any other value to ComponentGalleryKt.ComponentSection.
 */
package app.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function2;

import app.kyc.ui.ComponentGalleryKt;

public final class ProviderLambda implements Function2 {
    public final int kind;
    public final String name;
    public final ComposableLambdaImpl provider;

    public ProviderLambda(String name, ComposableLambdaImpl provider, int changed, int kind) {
        this.kind = kind;
        this.name = name;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        switch (this.kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(49);
                // provider is cast to Function2 before each call. The two branches pass different
                // constants to updateChangedFlags, 49 here and 55 below.
                CardPreviewComposablesKt.SectionHeader(this.name, (Function2) this.provider, composer2, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(55);
                ComponentGalleryKt.ComponentSection(this.name, (Function2) this.provider, composer2, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
