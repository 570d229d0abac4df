/*
 * Records a new keyboard height on its SemanticsHost and reports it through the host's keyboard
 * height callback.
 */
package app.dispatch;

import C8.c_2;

import app.ui.pager.LayoutUtils;

public final class HeightUpdater {
    public final SemanticsHost owner;

    public HeightUpdater(SemanticsHost semanticsHost) {
        this.owner = semanticsHost;
    }

    public final void updateHeight(int height) {
        SemanticsHost semanticsHost = this.owner;
        // A call with the unchanged height does nothing, so the callback fires only on a change.
        if (height != semanticsHost.keyboardHeight) {
            semanticsHost.keyboardHeight = height;
            c_2 callback = semanticsHost.keyboardHeightCallback;
            if (callback != null) {
                // The pixel height is converted to dp with the host's render context and sent
                // under the key height, with a fixed 0.2 under duration.
                callback.invoke(o8.y_2.c0(new n8.g_2[]{
                        new n8.g_2("height", LayoutUtils.pxToDp(semanticsHost.getJalderelRenderContext(), height)),
                        new n8.g_2("duration", Double.valueOf(0.2d))
                }));
            }
        }
    }
}
