/*
 * Builds a static table that maps general error codes to a TOAST presentation and a common.error
 * message key.
 */
package app.error;

import app.errors.DisplayType;
import app.errors.ErrorPresentation;
import app.message.MessageEntry;
import app.message.MessageMapFactory;

/**
 * Abstract, with no members besides the static table, so it serves only as a holder.
 */
public abstract class CommonErrors {

    /**
     * Every entry uses TOAST. A1007 and A1040 share badRequest, and A1033 to A1036 share badPage.
     * Entries are not in numeric code order, so check the whole list before adding a code.
     */
    public static final Object errors = MessageMapFactory.ofEntries(
        new MessageEntry("A1007",
            new ErrorPresentation(DisplayType.TOAST, "common.error.badRequest")),
        new MessageEntry("A1040",
            new ErrorPresentation(DisplayType.TOAST, "common.error.badRequest")),
        new MessageEntry("A1102",
            new ErrorPresentation(DisplayType.TOAST, "common.error.forbidden")),
        new MessageEntry("A1023",
            new ErrorPresentation(DisplayType.TOAST, "common.error.system")),
        new MessageEntry("A1033",
            new ErrorPresentation(DisplayType.TOAST, "common.error.badPage")),
        new MessageEntry("A1034",
            new ErrorPresentation(DisplayType.TOAST, "common.error.badPage")),
        new MessageEntry("A1035",
            new ErrorPresentation(DisplayType.TOAST, "common.error.badPage")),
        new MessageEntry("A1036",
            new ErrorPresentation(DisplayType.TOAST, "common.error.badPage"))
    );
}
