/*
 * Tracks the LayoutNode that a subcompose layout state is attached to, along with three slot sets
 * built over this holder. remeasureIfChanged compares the root's current snapshot id with the
 * node's last recorded id. On a mismatch it marks every slot's DragState as dragging and requests
 * a remeasure, unless one is already pending. owner must be set before either method runs, or
 * requireState throws.
 */
package ui.layout;

import java.util.Map;

import app.jalderel.bridge.BridgeLayoutNode;
import ui.snapshot.SlotState;

public final class SubcomposeStateHolder {
    public LayoutNode owner;
    public final SlotReuseHandler state;
    public final SlotSet activeSlots;
    public final SlotSet reusableSlots;
    public final SlotSet pendingSlots;

    public SubcomposeStateHolder(SlotReuseHandler slotReuseHandler) {
        this.state = slotReuseHandler;
        // Each of the three sets is built over this holder with its own kind number: 0, 1 or 2.
        this.activeSlots = new SlotSet(this, 0);
        this.reusableSlots = new SlotSet(this, 1);
        this.pendingSlots = new SlotSet(this, 2);
    }

    public final void remeasureIfChanged() {
        LayoutNode layoutNode = requireState();
        BridgeLayoutNode bridgeLayoutNode = layoutNode.root;
        SlotState slotState = (SlotState) bridgeLayoutNode.getSnapshotState();
        int snapshotId = slotState.snapshot.id;
        if (layoutNode.lastSnapshotId != snapshotId) {
            for (Object entry : layoutNode.slots.entrySet()) {
                ((DragState) ((Map.Entry) entry).getValue()).isDragging = true;
            }
            if (!bridgeLayoutNode.measureState.pending) {
                BridgeLayoutNode.requestRemeasure(bridgeLayoutNode, false, 7);
            }
        }
    }

    public final LayoutNode requireState() {
        LayoutNode layoutNode = this.owner;
        if (layoutNode == null) {
            throw new IllegalArgumentException("SubcomposeLayoutState is not attached to SubcomposeLayout");
        }
        return layoutNode;
    }
}
