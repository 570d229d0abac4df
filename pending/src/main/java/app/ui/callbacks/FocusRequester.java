/*
 * Lets callers find the focus event nodes under the targets registered with a requester and hand
 * them to a callback. FocusTargetNode adds itself to nodes in b0 and removes itself in c0, so
 * nodes holds the targets currently registered. searchDescendants walks each target's subtree with
 * its own stack, last pushed first, and stops that walk at the first FocusEventNode the callback
 * accepts. requestFocus runs that search with a fixed A5.p_2 callback. The shared instances Cancel
 * and Default serve only as markers and reject any search.
 */
package app.ui.callbacks;

import C8.c_2;

import N3.j_2;
import N3.l_2;

import q.d_2;

import app.draw.v_2;

public final class FocusRequester {
    public static final FocusRequester Cancel = new FocusRequester();
    public static final FocusRequester Default = new FocusRequester();
    public final d_2 nodes = new d_2(new FocusNodeMarker[16]);

    public final boolean searchDescendants(c_2 onFound) {
        // These are identity checks, so only the two shared instances are refused; any new
        // FocusRequester passes.
        if (this == Cancel) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
        if (this == Default) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
        d_2 observer = this.nodes;
        // This check throws rather than returning false. The false return just below covers only a
        // j of zero or less once k() has passed.
        if (!observer.k()) {
            throw new IllegalStateException("\n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
        }
        int i = observer.j;
        if (i <= 0) {
            return false;
        }
        Object[] content = observer.h;
        boolean z = false;
        int i2 = 0;
        do {
            // Every registered target must still have h_2.t set, or the whole search throws, even
            // when an earlier target has already matched.
            v_2 modifierBase2 = ((v_2) (FocusNodeMarker) content[i2]).h_2;
            if (!modifierBase2.t) {
                throw new IllegalStateException("visitChildren called on an unattached node");
            }
            d_2 observer2 = new d_2(new v_2[16]);
            // The stack is seeded with the target's m node when there is one; otherwise l_2.b
            // fills it from the target itself.
            v_2 modifierBase3 = modifierBase2.m;
            if (modifierBase3 == null) {
                l_2.b(observer2, modifierBase2);
            } else {
                observer2.b(modifierBase3);
            }
            loop1: while (observer2.k()) {
                v_2 modifierBase4 = (v_2) observer2.m(observer2.j - 1);
                // A popped node whose k lacks bit 1024 is not scanned. Instead, l_2.b pushes from
                // it and the loop pops again.
                if ((modifierBase4.k & 1024) == 0) {
                    l_2.b(observer2, modifierBase4);
                    continue;
                }
                // Walks the m chain to the first node with bit 1024 in j, scans that node and its
                // delegates, then breaks out of the for loop so the next stack entry is popped.
                for (; modifierBase4 != null; modifierBase4 = modifierBase4.m) {
                    if ((modifierBase4.j & 1024) != 0) {
                        d_2 objectList = null;
                        while (modifierBase4 != null) {
                            if (modifierBase4 instanceof FocusEventNode) {
                                FocusEventNode focusEventNode = (FocusEventNode) modifierBase4;
                                // An enabled node goes straight to onFound, while a disabled one
                                // goes to o8.A_2.N with 7 and the same callback. A true result
                                // from either ends the walk for this target.
                                if (focusEventNode.getFocusProperties().isEnabled ? ((Boolean) onFound.invoke(focusEventNode)).booleanValue() : o8.A_2.N(focusEventNode, 7, onFound)) {
                                    z = true;
                                    // break loop1 leaves only the while loop for the current
                                    // target. The do-while still visits the remaining entries of
                                    // nodes, and z stays true. For example, with two targets where
                                    // the first walk succeeds, the second target is still walked
                                    // and the method returns true.
                                    break loop1;
                                }
                            } else if ((modifierBase4.j & 1024) != 0 && modifierBase4 instanceof j_2) {
                                int i3 = 0;
                                for (v_2 modifierBase5 = ((j_2) modifierBase4).v; modifierBase5 != null; modifierBase5 = modifierBase5.m) {
                                    if ((modifierBase5.j & 1024) != 0) {
                                        i3++;
                                        if (i3 == 1) {
                                            modifierBase4 = modifierBase5;
                                        } else {
                                            // From the second match on, the first match held in
                                            // modifierBase4 is moved into objectList and cleared,
                                            // so every match is queued in one place.
                                            if (objectList == null) {
                                                objectList = new d_2(new v_2[16]);
                                            }
                                            if (modifierBase4 != null) {
                                                objectList.b(modifierBase4);
                                                modifierBase4 = null;
                                            }
                                            objectList.b(modifierBase5);
                                        }
                                    }
                                }
                                // a single matching delegate is visited directly
                                if (i3 == 1) {
                                    continue;
                                }
                            }
                            // The next node to scan comes from l_2.f on objectList, which is still
                            // null when no j_2 delegate was queued.
                            modifierBase4 = l_2.f(objectList);
                        }
                        break;
                    }
                }
            }
        } while (++i2 < i);
        // The result is true when onFound accepted a node under at least one target, and false
        // when it accepted none.
        return z;
    }

    public final boolean requestFocus() {
        // The same checks apply here as in searchDescendants, so calling this on Cancel or Default
        // throws.
        return searchDescendants(new A5.p_2(4));
    }
}
