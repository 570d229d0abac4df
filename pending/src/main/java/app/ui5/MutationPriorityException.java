package app.ui5;

import app.draw.CancelledException;

public final class MutationPriorityException extends CancelledException {
    /**
     * One shared instance, reused instead of constructed per cancellation.
     */
    public static final MutationPriorityException HIGHER_PRIORITY = new MutationPriorityException("Current mutation had a higher priority");

    public MutationPriorityException(String str) {
        super(str);
    }
}
