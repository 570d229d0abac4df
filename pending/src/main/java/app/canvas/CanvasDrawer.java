/*
 * Draw modifier that applies its alpha to the node being drawn and then draws the node's content.
 */
package app.canvas;

import app.draw.ModifierBase;
import app.httpclient.BooleanSlotFactory;
import app.jalderel.bridge.DevToolsState;
import app.jalderel.bridge.NodeHelpers;
import app.jalderel.bridge.SlotFactories;
import app.jalderel.bridge.ViewDrawNode;
import app.ui4.AccountScreens;
import ui.flex.LayoutNode;

public final class CanvasDrawer extends ModifierBase implements ViewDrawNode {
    public float alpha;

    @Override
    public final void draw(DevToolsState devToolsState, LayoutNode layoutNode) {
        // A null node is reported as a runtime error and drawing stops with an exception, so
        // drawContent is not reached.
        if (layoutNode == null) {
            AccountScreens.reportRuntimeError("view null");
            throw null;
        }
        BooleanSlotFactory slotFactory = SlotFactories.BOOLEAN_SLOT_FACTORY;
        float alphaValue = this.alpha;
        // Alpha is set on the node before its content is drawn.
        NodeHelpers.applyAlpha(layoutNode, alphaValue);
        devToolsState.drawContent();
    }
}
