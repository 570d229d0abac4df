/*
 * Subclass of ShadowNode that declares no members of its own.
 */
package app.ui.pager;

import ui.flex.ShadowNode;

public final class PagerStateHolder extends ShadowNode {
}
