/*
 * Builds a static table that maps notification error codes to a TOAST presentation and a message
 * key.
 */
package app.error;

import app.errors.DisplayType;
import app.errors.ErrorPresentation;
import app.message.MessageEntry;
import app.message.MessageMapFactory;

/**
 * Abstract holder for the static table only.
 */
public abstract class NotificationErrors {

    /**
     * A1025 and A1026 share notification.error.opFailed. A1028 to A1032 reuse
     * common.error.badRequest, the same key CommonErrors gives A1007 and A1040, so changing that
     * message changes all of them. Every entry is TOAST.
     */
    public static final Object errors = MessageMapFactory.ofEntries(
        new MessageEntry("A1025",
            new ErrorPresentation(DisplayType.TOAST, "notification.error.opFailed")),
        new MessageEntry("A1026",
            new ErrorPresentation(DisplayType.TOAST, "notification.error.opFailed")),
        new MessageEntry("A1028",
            new ErrorPresentation(DisplayType.TOAST, "common.error.badRequest")),
        new MessageEntry("A1029",
            new ErrorPresentation(DisplayType.TOAST, "common.error.badRequest")),
        new MessageEntry("A1030",
            new ErrorPresentation(DisplayType.TOAST, "common.error.badRequest")),
        new MessageEntry("A1031",
            new ErrorPresentation(DisplayType.TOAST, "common.error.badRequest")),
        new MessageEntry("A1032",
            new ErrorPresentation(DisplayType.TOAST, "common.error.badRequest"))
    );
}
