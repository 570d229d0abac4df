// Stand-in for the shrinker's holder of Compose's semantics property setters; each member hands on to the real one.
package app.progress;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class SemanticsKeys {
    private SemanticsKeys() {
    }

    /** SemanticsPropertyReceiver.testTag = testTag. */
    public static void setTestTag(SemanticsPropertyReceiver receiver, String testTag) {
        SemanticsPropertiesKt.setTestTag(receiver, testTag);
    }

    /** SemanticsPropertyReceiver.selected = selected. */
    public static void setSelected(SemanticsPropertyReceiver receiver, boolean selected) {
        SemanticsPropertiesKt.setSelected(receiver, selected);
    }

    /** SemanticsPropertyReceiver.contentDescription = contentDescription. */
    public static void setContentDescription(SemanticsPropertyReceiver receiver, String contentDescription) {
        SemanticsPropertiesKt.setContentDescription(receiver, contentDescription);
    }
}
