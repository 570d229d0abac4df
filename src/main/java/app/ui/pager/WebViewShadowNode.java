/*
 * A ShadowNode subclass that adds no members, so it acts exactly as its parent.
 */
package app.ui.pager;

import ui.flex.ShadowNode;

public final class WebViewShadowNode extends ShadowNode {
}
