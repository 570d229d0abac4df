/*
 * Registers the view name KRLoopVideoView and pairs it with a PagerStateHolder shadow node and a
 * FallbackPagerState event group, creating a new one on each call.
 */
package app.ui.pager;

import ui.flex.LayoutNode;
import ui.flex.ShadowNode;
import app.touch.EventNodeGroup;

public final class LoopVideoViewManager extends LayoutNode {
    @Override
    public final String getViewName() {
        return "KRLoopVideoView";
    }

    @Override
    public final ShadowNode createShadowNode() {
        return new PagerStateHolder();
    }

    @Override
    public final EventNodeGroup createEventNodeGroup() {
        return new FallbackPagerState();
    }
}
