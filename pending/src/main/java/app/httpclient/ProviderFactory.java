/*
 * Builds a new value on each a() call, chosen by kind and the once flag: the flag itself, a
 * BridgeRequest, or an InterpolatorTask or AnimatorTask.
 */
package app.httpclient;

import app.animation.AnimatorTask;
import app.animation.InterpolatorTask;
import app.jalderel.bridge.BridgeOption;
import app.jalderel.bridge.BridgeRequest;
import app.request.RequestSource;

public final class ProviderFactory implements C8.a_2 {

    public final int kind;
    public final boolean once;

    public ProviderFactory(int i, boolean z) {
        this.kind = i;
        this.once = z;
    }

    @Override
    public final Object a() {
        // For kinds 2 and up, once picks InterpolatorTask over AnimatorTask, with argument 2, 3, 0
        // or 1. Kind 4 gives 0, and any kind outside 0 to 4 gives 1; for example, kind 7 with once
        // false yields AnimatorTask(1).
        switch (kind) {
            case 0:
                return Boolean.valueOf(this.once);
            case 1:
                RequestSource source = new RequestSource(0);

                BridgeOption options = new BridgeOption(1, this.once);
                return new BridgeRequest(source, options, 2);
            case 2:
                return this.once ? new InterpolatorTask(2) : new AnimatorTask(2);
            case 3:
                return this.once ? new InterpolatorTask(3) : new AnimatorTask(3);
            case 4:
                return this.once ? new InterpolatorTask(0) : new AnimatorTask(0);
            default:
                return this.once ? new InterpolatorTask(1) : new AnimatorTask(1);
        }
    }
}
