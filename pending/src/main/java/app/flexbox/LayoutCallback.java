/*
 * Callback that receives a layout node, its width and height, and measure info.
 */
package app.flexbox;

import ui.flex.FlexMeasureInfo;

public interface LayoutCallback {
    void layout(LayoutNode layoutNode, float width, float height, FlexMeasureInfo flexMeasureInfo);
}
