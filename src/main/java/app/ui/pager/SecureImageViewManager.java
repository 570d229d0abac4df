/*
 * Registers the view name KRSecureImageView and pairs it with a new SecureImageShadowNode and
 * SecureImageState each time one is requested.
 */
package app.ui.pager;

import ui.flex.LayoutNode;
import ui.flex.ShadowNode;
import app.touch.EventNodeGroup;

public final class SecureImageViewManager extends LayoutNode {
    @Override
    public final String getViewName() {
        return "KRSecureImageView";
    }

    @Override
    public final ShadowNode createShadowNode() {
        return new SecureImageShadowNode();
    }

    @Override
    public final EventNodeGroup createEventNodeGroup() {
        return new SecureImageState();
    }
}
