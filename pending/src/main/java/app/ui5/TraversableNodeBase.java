/*
 * Abstract traversable modifier base; its static key is the value that the ancestor walk in
 * FocusTraversalNode compares keys against.
 */
package app.ui5;

import app.draw.ModifierBase;
import app.media.MultiPurposeCodec;
import app.jalderel.bridge.TraversableNode;

public abstract class TraversableNodeBase extends ModifierBase implements TraversableNode {
    public static final MultiPurposeCodec TRAVERSAL_KEY_TYPE = new MultiPurposeCodec(27);
}
