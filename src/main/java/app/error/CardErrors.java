/*
 * Builds a fixed table, held in one static field, that pairs card error code strings with an
 * ErrorPresentation, which is a DisplayType plus a card message key.
 */
package app.error;

import app.errors.DisplayType;
import app.errors.ErrorPresentation;
import app.message.MessageEntry;
import app.message.MessageMapFactory;

/**
 * Holds only static state, and being abstract it cannot be created directly with new.
 */
public abstract class CardErrors {

    /**
     * Built once when the class initializes and typed as Object, so callers need a cast to use it
     * as anything else. A2002 and A2003 both give cardNotFound, A2006 to A2009 all give busyRetry,
     * and only A1058 uses DIALOG.
     */
    public static final Object errors = MessageMapFactory.ofEntries(
        new MessageEntry("A1058",
            new ErrorPresentation(DisplayType.DIALOG, "card.error.notVerified")),
        new MessageEntry("A2001",
            new ErrorPresentation(DisplayType.TOAST, "card.error.userContextMissing")),
        new MessageEntry("A2002",
            new ErrorPresentation(DisplayType.TOAST, "card.error.cardNotFound")),
        new MessageEntry("A2003",
            new ErrorPresentation(DisplayType.TOAST, "card.error.cardNotFound")),
        new MessageEntry("A2004",
            new ErrorPresentation(DisplayType.TOAST, "card.error.stateNotAllowed")),
        new MessageEntry("A2005",
            new ErrorPresentation(DisplayType.TOAST, "card.error.systemLocked")),
        new MessageEntry("A2006",
            new ErrorPresentation(DisplayType.TOAST, "card.error.busyRetry")),
        new MessageEntry("A2007",
            new ErrorPresentation(DisplayType.TOAST, "card.error.busyRetry")),
        new MessageEntry("A2008",
            new ErrorPresentation(DisplayType.TOAST, "card.error.busyRetry")),
        new MessageEntry("A2009",
            new ErrorPresentation(DisplayType.TOAST, "card.error.busyRetry"))
    );
}
