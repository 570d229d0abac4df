/*
 * CancellationException subtype whose HIGHER_PRIORITY constant is a single shared instance
 * carrying a fixed priority message.
 */
package app.ui5;

import java.util.concurrent.CancellationException;

public final class MutationPriorityException extends CancellationException {
    public static final MutationPriorityException HIGHER_PRIORITY = new MutationPriorityException("Current mutation had a higher priority");

    public MutationPriorityException(String str) {
        super(str);
    }
}
