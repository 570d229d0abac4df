/*
 * Swipe layout that reports itself opaque and creates its child layers during initialization. It
 * always adds a primary layer, plus a secondary one when constructed with withSecondary.
 */
package app.ui5;

import app.layers.ChildScope;
import app.layers.SwipeBase;
import app.di.KoinBlock;

public final class SwipeLayoutNode extends SwipeBase {
    /**
     * Both layers stay null until onInitialize, and secondaryLayer remains null when withSecondary
     * is false.
     */
    public ChildScope primaryLayer;
    public ChildScope secondaryLayer;
    public final boolean withSecondary;

    @Override
    public final boolean isOpaque() {
        return true;
    }

    public SwipeLayoutNode(boolean withSecondary) {
        super(0);
        this.withSecondary = withSecondary;
    }

    @Override
    public final void onInitialize() {
        super.onInitialize();
        ChildScope renderLayer = new ChildScope();
        this.primaryLayer = renderLayer;
        addChild(renderLayer, new KoinBlock(18));
        if (this.withSecondary) {
            ChildScope secondary = new ChildScope();
            this.secondaryLayer = secondary;
            addChild(secondary, new KoinBlock(19));
        }
    }
}
