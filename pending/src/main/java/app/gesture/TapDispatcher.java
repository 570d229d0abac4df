/*
 * Sends a tap to the registered listeners. The down time, the node and the node's tapState go into
 * one TapEvent that every listener shares. A node that is not a TappableNode is ignored.
 */
package app.gesture;

import app.functions.Function1;
import app.jalderel.bridge.LayoutNode;
import app.jalderel.bridge.TappableNode;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class TapDispatcher {

    /**
     * Each listener is cast to Function1 while notifyTap iterates. Adding or removing a listener
     * from inside a listener makes the ArrayList iterator throw ConcurrentModificationException.
     */
    public static final ArrayList listeners = new ArrayList();

    public static final void notifyTap(long downTime, LayoutNode node) {
        TapKind kind = TapKind.TAP;
        // only tappable nodes are reported to the listeners
        if (node instanceof TappableNode) {
            TapEvent event = new TapEvent(downTime, node, ((TappableNode) node).tapState);

            Iterator<Function1> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Function1 listener = iterator.next();
                listener.invoke(event);
            }
        }
    }
}
