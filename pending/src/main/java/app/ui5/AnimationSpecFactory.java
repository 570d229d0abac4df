/*
 * Supplier that builds a NodeRoot around a plain ChildScope, or around a SwipeLayoutNode when
 * glass is disabled or refraction is on.
 */
package app.ui5;

import app.functions.Function0;
import app.jalderel.bridge.NodeBuilder;
import app.jalderel.bridge.NodeRoot;
import app.layers.ChildScope;
import app.view.NodeHolder;

public final class AnimationSpecFactory implements Function0 {
    public final boolean isDisabled;
    public final boolean useRefraction;
    public final boolean isInteractive;

    public AnimationSpecFactory(boolean isDisabled, boolean useRefraction, boolean isInteractive) {
        this.isDisabled = isDisabled;
        this.useRefraction = useRefraction;
        this.isInteractive = isInteractive;
    }

    @Override
    public final Object invoke() {
        boolean disabled = this.isDisabled;
        boolean refraction = this.useRefraction;
        // Example: disabled=true and refraction=false give SwipeLayoutNode(false), which adds only
        // its primary layer.
        NodeHolder view = !disabled && !refraction ? new ChildScope() : new SwipeLayoutNode(refraction);
        // isInteractive only reaches the NodeBuilder.
        return new NodeRoot(view, new NodeBuilder(2, this.isInteractive), 2);
    }
}
