/*
 * Subclass of EventNodeGroup that adds no fields or behaviour of its own.
 */
package app.ui.pager;

import app.touch.EventNodeGroup;

public final class FallbackPagerState extends EventNodeGroup {
}
