/*
 * An EventNodeGroup subclass that adds no members, so it acts exactly as its parent.
 */
package app.ui.pager;

import app.touch.EventNodeGroup;

public final class WebViewState extends EventNodeGroup {
}
