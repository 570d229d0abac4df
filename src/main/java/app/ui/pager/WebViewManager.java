/*
 * Registers the view name KRWebView and pairs it with a new WebViewShadowNode and WebViewState
 * each time one is requested.
 */
package app.ui.pager;

import ui.flex.LayoutNode;
import ui.flex.ShadowNode;
import app.touch.EventNodeGroup;

public final class WebViewManager extends LayoutNode {
    @Override
    public final String getViewName() {
        return "KRWebView";
    }

    @Override
    public final ShadowNode createShadowNode() {
        return new WebViewShadowNode();
    }

    @Override
    public final EventNodeGroup createEventNodeGroup() {
        return new WebViewState();
    }
}
