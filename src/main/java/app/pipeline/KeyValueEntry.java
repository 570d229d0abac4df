/*
 * Modifier element that exposes a KeyWrapper key and an associated value.
 */
package app.pipeline;

import androidx.compose.ui.Modifier;

public interface KeyValueEntry extends Modifier.Element {

    KeyWrapper getKey();

    Object getValue();
}
