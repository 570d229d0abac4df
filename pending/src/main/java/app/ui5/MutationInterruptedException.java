package app.ui5;

import app.draw.CancelledException;

public final class MutationInterruptedException extends CancelledException {
    /**
     * One shared instance, reused instead of constructed per cancellation.
     */
    public static final MutationInterruptedException INTERRUPTED = new MutationInterruptedException("Mutation interrupted");

    public MutationInterruptedException(String str) {
        super(str);
    }
}
