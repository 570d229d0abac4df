/*
 * Modifier node that walks its ancestor modifier nodes across layout-node boundaries once it has
 * an owner coordinator and needsVisit is set. It looks for a traversable node whose key equals
 * TraversableNodeBase.TRAVERSAL_KEY_TYPE. The walk starts at the node's parent within the same
 * chain, then continues at the tail of each parent layout node. Delegating nodes are expanded into
 * their delegates, and a stack is used only when more than one delegate carries the kind bit.
 */
package app.ui5;

import app.collections.NodeVector;
import app.draw.ModifierBase;
import app.media.MultiPurposeCodec;
import app.jalderel.bridge.DelegatingNode;
import app.jalderel.bridge.LayoutNode;
import app.jalderel.bridge.ModifierNode;
import app.jalderel.bridge.NodeChain;
import app.jalderel.bridge.NodeCoordinator;
import app.jalderel.bridge.NodeUtils;
import app.jalderel.bridge.TailNode;
import app.jalderel.bridge.TraversableNode;

public final class FocusTraversalNode extends ModifierBase implements TraversableNode, ModifierNode {
    public static final io.sentry.util.g_2 TRAVERSAL_KEY = new io.sentry.util.g_2();
    public boolean needsVisit;
    public NodeCoordinator owner;

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final Object getTraversalKey() {
        return TRAVERSAL_KEY;
    }

    // Walks the ancestor nodes and stops at the first traversable node carrying the shared key.
    public final void dispatchKeyEventToAncestors() {
        // A detached node does nothing, while an attached node whose inner node is detached
        // throws.
        if (this.isAttached) {
            MultiPurposeCodec targetKey = TraversableNodeBase.TRAVERSAL_KEY_TYPE;
            ModifierBase self = this.node;
            if (!self.isAttached) {
                throw new IllegalStateException("visitAncestors called on an unattached node");
            }
            ModifierBase ancestor = self.parent;
            LayoutNode layoutNode = NodeUtils.getLayoutNode(this);
            while (layoutNode != null) {
                // A layout node whose head's aggregate mask lacks the 0x40000 bit holds no
                // matching node, so its whole chain is skipped.
                if ((((ModifierBase) layoutNode.nodes.head).aggregateMask & 0x40000) != 0) {
                    while (ancestor != null) {
                        if ((ancestor.kindMask & 0x40000) != 0) {
                            ModifierBase current = ancestor;
                            NodeVector stack = null;
                            while (current != null) {
                                if (current instanceof TraversableNode) {
                                    if (targetKey.equals(((TraversableNode) current).getTraversalKey())) {
                                        return;
                                    }
                                } else if ((current.kindMask & 0x40000) != 0 && (current instanceof DelegatingNode)) {
                                    ModifierBase delegate = ((DelegatingNode) current).delegate;
                                    int i = 0;
                                    while (delegate != null) {
                                        if ((delegate.kindMask & 0x40000) != 0) {
                                            i++;
                                            // Example: delegates A and B both carry the bit. A
                                            // first becomes current; at B, both A and B are pushed
                                            // onto the new stack, and they are then taken from the
                                            // stack one at a time.
                                            if (i != 1) {
                                                if (stack == null) {
                                                    stack = new NodeVector(new ModifierBase[16]);
                                                }
                                                if (current != null) {
                                                    stack.add(current);
                                                    current = null;
                                                }
                                                stack.add(delegate);
                                            } else {
                                                current = delegate;
                                            }
                                        }
                                        delegate = delegate.child;
                                    }
                                    // With exactly one such delegate, that delegate becomes
                                    // current directly and the stack is left untouched.
                                    if (i == 1) {
                                        continue;
                                    }
                                }
                                current = NodeUtils.pop(stack);
                            }
                        }
                        ancestor = ancestor.parent;
                    }
                }
                layoutNode = layoutNode.getParent();
                if (layoutNode != null) {
                    NodeChain chain = layoutNode.nodes;
                    if (chain != null) {
                        // Moving to the parent layout node restarts the scan at its chain tail; a
                        // missing chain or parent ends the walk.
                        ancestor = (TailNode) chain.tail;
                    } else {
                        ancestor = null;
                    }
                } else {
                    ancestor = null;
                }
            }
        }
    }

    @Override
    public final void updateOwner(NodeCoordinator coordinator) {
        this.owner = coordinator;
        // When needsVisit is set, the ancestor walk runs after the owner is stored, in both the
        // detached-tail and the attached-tail branch.
        if (this.needsVisit) {
            if (!coordinator.getTail().isAttached) {
                dispatchKeyEventToAncestors();
                return;
            }
            NodeCoordinator current = this.owner;
            if (current != null && current.getTail().isAttached) {
                dispatchKeyEventToAncestors();
            }
        }
    }
}
