/*
 * Handles values from push-related flows for PushHandler, with kind choosing the treatment. Kind 0
 * passes a PushMessage to handlePush. Kind 1 logs and bumps the handler's refresher. Any other
 * kind treats the value as a DeviceReport and forwards changed reports to acceptToken.
 * COROUTINE_SUSPENDED is returned as is so the flow waits, and every finished path returns Unit.
 */
package app.session2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import logging.Logger3;
import app.push.model.DeviceReport;
import app.push.model.PushMessage;

public final class PushEventCollector implements FlowCollector {
    public final int kind;
    public final PushHandler handler;

    public PushEventCollector(PushHandler pushHandler, int kind) {
        this.kind = kind;
        this.handler = pushHandler;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object objA;
        switch (this.kind) {
            case 0:
                PushHandler pushHandler = this.handler;

                objA = pushHandler.handlePush((PushMessage) obj, continuation);
                // Only the suspension marker is passed up; a finished handlePush falls through to
                // return Unit.
                if (objA == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objA;
                }
                break;
            case 1:
                Logger3.Companion.log(null, () -> "\u63a8\u9001\u901a\u9053\u62a5\u544a\u6709\u6d88\u606f\u4e22\u5931\uff0c\u56de\u6e90\u5237\u65b0\u672a\u8bfb");
                // The emitted value is not read in this branch; the refresher goes up once per
                // emission.
                this.handler.refresher.increment();
                return Unit.INSTANCE;
            default:
                DeviceReport deviceReport = (DeviceReport) obj;

                PushHandler pushHandler2 = this.handler;
                if (deviceReport == null) {
                    // Clearing lastToken means the next non-null report counts as changed, even if
                    // it equals the one seen before the null.
                    pushHandler2.lastToken = null;
                } else {
                    // Only a changed report is accepted again.
                    if (!deviceReport.equals(pushHandler2.lastToken)) {
                        objA = pushHandler2.acceptToken(deviceReport, continuation);
                        // A finished acceptToken result is replaced with Unit, so callers only
                        // ever see Unit or the suspension marker.
                        if (objA != CoroutineSingletons.COROUTINE_SUSPENDED) {
                            objA = Unit.INSTANCE;
                        }
                        return objA;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
