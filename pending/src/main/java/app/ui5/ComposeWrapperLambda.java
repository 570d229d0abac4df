/*
 * Composable callback that replays a stored call with its captured arguments. Variant 0 forwards
 * an async image painter, a string, alignment, placement and painter; variant 1 builds a vertical
 * scroll container. The constructor chosen fixes the variant, and the shared Object fields hold
 * differently typed values per variant, which invoke casts back. The incoming changed value is
 * only unboxed and discarded; the stored changed flags are used instead.
 */
package app.ui5;

import app.arrangement.ItemSpacing;
import app.common.ScrollContainers;
import app.draw.AsyncImagePainter;
import app.draw.BiasAlignment;
import app.draw.Modifier2;
import app.draw.VerticalAlignment;
import app.functions.Function2;
import app.flow.ScrollStateHolder;
import app.lang.Unit;
import app.layout.IntrinsicSizes;
import app.runtime.ComposeRuntime;
import app.runtime.Composer;
import app.scroll.ScrollAxis;
import app.scroll.ScrollScope;
import app.ui.api.Painter;
import app.ui.layout.Placement;

public final class ComposeWrapperLambda implements Function2 {
    /**
     * Set to 0 or 1 by the constructor; invoke treats any value other than 0 as the scroll
     * variant.
     */
    public final int variant;
    /**
     * Holds an AsyncImagePainter in variant 0 and a ScrollAxis in variant 1; the other Object
     * fields likewise change type with the variant.
     */
    public final Object content;
    public final Object config;
    public final Modifier2 containerStyle;
    public final Object parameters;
    public final Object pointerState;
    public final float elevation;
    public final Object animator;
    /**
     * Changed and default bitmasks captured at creation; invoke ORs bit 1 into the changed mask
     * before updating it.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeWrapperLambda(AsyncImagePainter content, String config, Modifier2 containerStyle, BiasAlignment parameters, Placement pointerState, float elevation, Painter animator, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.content = content;
        this.config = config;
        this.containerStyle = containerStyle;
        this.parameters = parameters;
        this.pointerState = pointerState;
        this.elevation = elevation;
        this.animator = animator;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposeWrapperLambda(Modifier2 containerStyle, ScrollAxis content, IntrinsicSizes config, float elevation, ScrollScope parameters, VerticalAlignment pointerState, ItemSpacing animator, int changedFlags, int defaultFlags) {
        this.variant = 1;
        ScrollStateHolder vertical = ScrollStateHolder.Vertical;
        this.containerStyle = containerStyle;
        this.content = content;
        this.config = config;
        this.elevation = elevation;
        this.parameters = parameters;
        this.pointerState = pointerState;
        this.animator = animator;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object pointerState = this.pointerState;
        Object animator = this.animator;
        Object parameters = this.parameters;
        Object config = this.config;
        Object content = this.content;
        int changedFlags = this.changedFlags;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // changedFlags | 1 sets the lowest bit before ComposeRuntime.updateChangedFlags
                // derives the flags passed on; for example, 4 becomes 5.
                int changed = ComposeRuntime.updateChangedFlags(changedFlags | 1);
                Painter painter = (Painter) animator;
                // Unlike in variant 1, the default flags are passed on unchanged here.
                int defaults = this.defaultFlags;
                com.bumptech.glide.e.g((AsyncImagePainter) content, (String) config, this.containerStyle, (BiasAlignment) parameters, (Placement) pointerState, this.elevation, painter, composer, changed, defaults);
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = ComposeRuntime.updateChangedFlags(changedFlags | 1);
                // Here the default flags also go through updateChangedFlags before the container
                // call.
                int defaults = ComposeRuntime.updateChangedFlags(this.defaultFlags);
                ScrollAxis axis = (ScrollAxis) content;
                IntrinsicSizes sizes = (IntrinsicSizes) config;
                ScrollStateHolder vertical = ScrollStateHolder.Vertical;
                ScrollScope scope = (ScrollScope) parameters;
                ItemSpacing spacing = (ItemSpacing) animator;
                // The casts above hold only when the second constructor made this instance; a
                // mismatched variant would throw ClassCastException.
                ScrollContainers.verticalScrollContainer(this.containerStyle, axis, sizes, this.elevation, scope, (VerticalAlignment) pointerState, spacing, composer, changed, defaults);
                return unit;
            }
        }
    }
}
