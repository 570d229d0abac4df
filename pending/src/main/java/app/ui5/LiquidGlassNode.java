/*
 * Modifier node that pushes glass-effect settings onto the view behind its layout node each time
 * changes are applied. It proceeds only when the layout node is a NodeRoot whose view is a
 * FlexContainer. Lookup and property failures are logged under the LiquidGlass tag instead of
 * being thrown.
 */
package app.ui5;

import com.tencent.kuikly.core.log.KLog;

import app.draw.ModifierBase;
import app.jalderel.bridge.LayoutModifier;
import app.jalderel.bridge.LayoutNode;
import app.jalderel.bridge.MeasureModifier;
import app.jalderel.bridge.NodeRoot;
import app.jalderel.bridge.NodeUtils;
import app.layers.GlassStyle;
import ui.flex.FlexContainer;
import app.view.JsTarget;
import app.view.NodeHolder;
import app.view.PropertyHolder;

public final class LiquidGlassNode extends ModifierBase implements LayoutModifier, MeasureModifier {
    public GlassStyle glassStyle;
    public boolean interactive;
    public boolean enabled;

    @Override
    public final void onApplyChanges() {
        applyGlassEffect();
    }

    public final void applyGlassEffect() {
        NodeHolder view = null;
        try {
            NodeRoot nodeRoot = null;
            LayoutNode layoutNode = NodeUtils.getLayoutNode(this);
            if (layoutNode instanceof NodeRoot) {
                nodeRoot = (NodeRoot) layoutNode;
            }
            if (nodeRoot != null) {
                NodeHolder rootView = nodeRoot.view;
                if (rootView instanceof FlexContainer) {
                    view = (FlexContainer) rootView;
                }
            }
        } catch (Exception e1) {
            KLog.INSTANCE.e("LiquidGlass", "Error finding ViewContainer - " + e1.getMessage());
        }
        // A layout node that is not a NodeRoot, a different view type, or a lookup exception all
        // end here with one log line and no properties set.
        if (view == null) {
            KLog.INSTANCE.e("LiquidGlass", "Failed to apply glass effect: ViewContainer not found!");
            return;
        }
        try {
            PropertyHolder attributes = (JsTarget) view.getAttributes();
            boolean enabled = this.enabled;
            boolean interactive = this.interactive;
            GlassStyle style = this.glassStyle;
            Boolean interactiveValue = interactive;
            // The enable and interactive flags are written on every call, boxed as Boolean.
            attributes.setProperty("glassEffectEnable", enabled);
            attributes.setProperty("glassEffectInteractive", interactiveValue);
            // A null style skips glassEffectStyle, so an earlier style value is not overwritten.
            if (style != null) {
                attributes.setProperty("glassEffectStyle", style.value);
            }
        } catch (Exception e1) {
            KLog.INSTANCE.e("LiquidGlass", "Error applying glass effect - " + e1.getMessage());
        }
    }
}
