package app.cards;

import app.kyc.ui.ComponentGallery;

/**
 * Kind 0 renders SectionHeader and passes 49 to o.d_2.V. Any other kind renders
 * ComponentGallery.ComponentSection and passes 55. Both receive name and then provider.
 */
public final class ProviderLambda implements C8.e {
    public final int kind;
    public final String name;
    public final w.d_2 provider;

    public ProviderLambda(String name, w.d_2 provider, int changed, int kind) {
        this.kind = kind;
        this.name = name;
        this.provider = provider;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        o.p_2 composer2 = (o.p_2) composer;
        switch (this.kind) {
            case 0: {
                int changed = o.d_2.V(49);
                CardPreviewComposablesKt.SectionHeader(this.name, this.provider, composer2, changed);
                return n8.v_2.a;
            }
            default: {
                int changed = o.d_2.V(55);
                ComponentGallery.ComponentSection(this.name, this.provider, composer2, changed);
                return n8.v_2.a;
            }
        }
    }
}
