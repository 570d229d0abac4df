/*
 * CancellationException subtype; INTERRUPTED is one shared instance with a fixed message, created
 * when the class loads.
 */
package app.ui5;

import java.util.concurrent.CancellationException;

public final class MutationInterruptedException extends CancellationException {
    public static final MutationInterruptedException INTERRUPTED = new MutationInterruptedException("Mutation interrupted");

    public MutationInterruptedException(String str) {
        super(str);
    }
}
