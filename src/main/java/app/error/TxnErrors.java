/*
 * Builds a static table that maps transaction error codes to a TOAST presentation and a message
 * key.
 */
package app.error;

import app.errors.DisplayType;
import app.errors.ErrorPresentation;
import app.message.MessageEntry;
import app.message.MessageMapFactory;

public abstract class TxnErrors {

    /**
     * A3400 and A3401 share notFound, and A3001 reuses common.error.badRequest.
     */
    public static final Object errors = MessageMapFactory.ofEntries(
        new MessageEntry("A3400",
            new ErrorPresentation(DisplayType.TOAST, "txn.error.notFound")),
        new MessageEntry("A3401",
            new ErrorPresentation(DisplayType.TOAST, "txn.error.notFound")),
        new MessageEntry("A3001",
            new ErrorPresentation(DisplayType.TOAST, "common.error.badRequest"))
    );
}
