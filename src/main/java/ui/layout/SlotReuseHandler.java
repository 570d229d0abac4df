/*
 * Reuse contract: it receives a slot-id set to bind and decides whether two slots are equal.
 */
package ui.layout;

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy;

public interface SlotReuseHandler {
    void bindSlot(SubcomposeSlotReusePolicy.SlotIdsSet continuation);

    boolean areSlotsEqual(Object first, Object second);
}
