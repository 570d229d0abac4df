package app.ui.pager;

import ui.flex.FlexNode;

/**
 * Declares no members and behaves exactly as FlexNode.
 */
public final class PagerStateHolder extends FlexNode {
}
