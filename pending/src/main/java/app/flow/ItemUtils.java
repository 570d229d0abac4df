/*
 * Finds the first entry of event.a that matches itemId under I3.h.a, and reports the item
 * available unless that entry's d flag is set; no match counts as available.
 */
package app.flow;

import java.util.List;

public abstract class ItemUtils {
    /**
     * Equals 0.125 / 18, about 0.00694.
     */
    public static final float FRICTION_SCALE = (float)0.125 / 18;

    public static final boolean isItemAvailable(I3.e event, long itemId) {
        I3.i_2 change = null;
        List pointers = (List) event.a;
        for (int i = 0; i < pointers.size(); i++) {
            I3.i_2 next = (I3.i_2) pointers.get(i);
            if (I3.h.a(next.a, itemId)) {
                change = next;
                break;
            }
        }
        if (change != null && change.d) {
            return false;
        } else {
            return true;
        }
    }
}
