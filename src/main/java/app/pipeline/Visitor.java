/*
 * Modifier element whose single method accepts a Transform.
 */
package app.pipeline;

import androidx.compose.ui.Modifier;

public interface Visitor extends Modifier.Element {

    void accept(Transform transform);
}
