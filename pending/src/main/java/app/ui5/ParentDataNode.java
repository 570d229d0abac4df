/*
 * Delegating node whose only addition is a public, mutable LastSentUpdated state field.
 */
package app.ui5;

import app.jalderel.bridge.DelegatingNode;

public final class ParentDataNode extends DelegatingNode {
    public LastSentUpdated state;
}
