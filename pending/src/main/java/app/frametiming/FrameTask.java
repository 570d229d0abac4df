/*
 * Runnable that hands its ErrorWrapper to the shared FrameTaskRunner, choosing which runner method
 * to call by kind.
 */
package app.frametiming;

public final class FrameTask implements Runnable {

    public final int kind;
    public final ErrorWrapper wrapper;

    public FrameTask(ErrorWrapper errorWrapper, int i) {
        this.kind = i;
        this.wrapper = errorWrapper;
    }

    public final void run() {
        // Only kind 0 starts; every other kind, negatives included, calls runStop.
        switch (kind) {
            case 0:
                FrameTaskRunner.shared.runStart(this.wrapper);
                return;
            default:
                FrameTaskRunner.shared.runStop(this.wrapper);
                return;
        }
    }
}
