package app.flow;

/**
 * A flow run in steps: advance moves it on, sync brings it up to date. The flow coroutines
 * (StartFlowCoroutine, SyncFlowCoroutine, ...) each make one of these calls.
 */
public interface FlowController {
    void sync();

    void advance();
}
