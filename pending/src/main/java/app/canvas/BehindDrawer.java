/*
 * Draw modifier that, when the node being drawn is a NodeScope, registers an ActionTask with the
 * owning render session's observer and otherwise logs an error. In both cases it then draws the
 * node's own content.
 */
package app.canvas;

import C8.c_2;

import app.draw.ModifierBase;
import app.jalderel.bridge.DevToolsState;
import app.jalderel.bridge.NodeFilterTarget;
import app.jalderel.bridge.NodeHelpers;
import app.jalderel.bridge.RenderSession;
import app.jalderel.bridge.ViewDrawNode;

import app.views.NodeScope;

import com.tencent.kuikly.core.log.KLog;

import ui.flex.LayoutNode;

public final class BehindDrawer extends ModifierBase implements ViewDrawNode, NodeFilterTarget {

    public c_2 drawHandler;

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final void draw(DevToolsState devToolsState, LayoutNode layoutNode) {
        // Only NodeScope nodes are observed; any other node type is logged by its string form and
        // skipped, but drawing still continues below.
        if (layoutNode instanceof NodeScope) {
            ((RenderSession) NodeHelpers.ownerOf(this).session).observer.observe(this, ObserveCallbacks.DEFAULT, new ActionTask(this, 0, devToolsState));
        } else {
            KLog kLog = KLog.INSTANCE;
            StringBuilder message = new StringBuilder("drawBehind expect CanvasView, but got ");
            message.append(layoutNode);
            kLog.e("Jalderel.Compose", message.toString());
        }
        devToolsState.drawContent();
    }
}
