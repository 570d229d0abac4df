package ui.layout;

public interface SlotReuseHandler {
    void bindSlot(ReadContinuation continuation);

    /**
     * Returns whether the two slot ids are treated as the same slot.
     */
    boolean areSlotsEqual(Object first, Object second);
}
