/*
 * Marker over DelegatableNode with no members of its own; FocusRequester stores its nodes as this
 * type.
 */
package app.ui.callbacks;

import androidx.compose.ui.node.DelegatableNode;

public interface FocusNodeMarker extends DelegatableNode {
}
