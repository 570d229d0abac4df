/*
 * Builds a static table that maps identity-verification error codes to a display type and a kyc
 * message key. Field-format problems (A1041 to A1046) are INLINE, A1047 is a DIALOG, and the rest
 * are TOAST.
 */
package app.error;

import app.errors.DisplayType;
import app.errors.ErrorPresentation;
import app.message.MessageEntry;
import app.message.MessageMapFactory;

/**
 * Only a holder for the static table, made abstract so it is not created directly.
 */
public abstract class KycErrors {

    /**
     * Each code here has its own key, so unlike most other tables no two codes share a message.
     * The value is typed Object and must be cast before anything beyond Object methods can be
     * called on it.
     */
    public static final Object errors = MessageMapFactory.ofEntries(
        new MessageEntry("A1041",
            new ErrorPresentation(DisplayType.INLINE, "kyc.error.nameFormat")),
        new MessageEntry("A1042",
            new ErrorPresentation(DisplayType.INLINE, "kyc.error.countryInvalid")),
        new MessageEntry("A1043",
            new ErrorPresentation(DisplayType.INLINE, "kyc.error.idTypeInvalid")),
        new MessageEntry("A1044",
            new ErrorPresentation(DisplayType.INLINE, "kyc.error.idNumberInvalid")),
        new MessageEntry("A1045",
            new ErrorPresentation(DisplayType.INLINE, "kyc.error.idExpiryInvalid")),
        new MessageEntry("A1046",
            new ErrorPresentation(DisplayType.INLINE, "kyc.error.birthDateInvalid")),
        new MessageEntry("A1047",
            new ErrorPresentation(DisplayType.DIALOG, "kyc.error.alreadySubmitted")),
        new MessageEntry("A1048",
            new ErrorPresentation(DisplayType.TOAST, "kyc.error.busyRetry")),
        new MessageEntry("A1049",
            new ErrorPresentation(DisplayType.TOAST, "kyc.error.imageTypeUnsupported")),
        new MessageEntry("A1050",
            new ErrorPresentation(DisplayType.TOAST, "kyc.error.imageTooLarge")),
        new MessageEntry("A1072",
            new ErrorPresentation(DisplayType.TOAST, "kyc.error.uploadServiceUnavailable")),
        new MessageEntry("A1073",
            new ErrorPresentation(DisplayType.TOAST, "kyc.error.imageContentMismatch"))
    );
}
