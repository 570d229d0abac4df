/*
 * Builds a static table that maps security-setting error codes, such as payment password and
 * challenge failures, to a DisplayType and a security message key.
 */
package app.error;

import app.errors.DisplayType;
import app.errors.ErrorPresentation;
import app.message.MessageEntry;
import app.message.MessageMapFactory;

/**
 * Abstract holder for the static table, with nothing else declared.
 */
public abstract class SecurityErrors {

    /**
     * A1020 and A1062 use DIALOG, and the wrong-password, format and same-value checks are INLINE.
     * The rest are TOAST. A1016 and A1039 share badFormat. The codes run out of numeric order, so
     * check the whole list before adding one.
     */
    public static final Object errors = MessageMapFactory.ofEntries(
        new MessageEntry("A1014",
            new ErrorPresentation(DisplayType.TOAST, "security.error.alreadySet")),
        new MessageEntry("A1015",
            new ErrorPresentation(DisplayType.TOAST, "security.error.notSet")),
        new MessageEntry("A1019",
            new ErrorPresentation(DisplayType.INLINE, "security.error.payPwdWrong")),
        new MessageEntry("A1020",
            new ErrorPresentation(DisplayType.DIALOG, "security.error.locked")),
        new MessageEntry("A1016",
            new ErrorPresentation(DisplayType.INLINE, "security.error.badFormat")),
        new MessageEntry("A1039",
            new ErrorPresentation(DisplayType.INLINE, "security.error.badFormat")),
        new MessageEntry("A1018",
            new ErrorPresentation(DisplayType.INLINE, "security.error.sameAsOld")),
        new MessageEntry("A1021",
            new ErrorPresentation(DisplayType.INLINE, "security.error.sameEmail")),
        new MessageEntry("A1060",
            new ErrorPresentation(DisplayType.TOAST, "security.error.challengeInvalid")),
        new MessageEntry("A1062",
            new ErrorPresentation(DisplayType.DIALOG, "security.error.challengeDestroyed"))
    );
}
