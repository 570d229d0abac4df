/*
 * Builds a static table that maps login, registration, verification-code and password error codes
 * to a DisplayType and a message key. The keys come from three prefixes, login., auth. and
 * register., so one table covers codes whose messages sit in different key groups.
 */
package app.error;

import app.errors.DisplayType;
import app.errors.ErrorPresentation;
import app.message.MessageEntry;
import app.message.MessageMapFactory;

/**
 * Static holder only, made abstract so it cannot be created with new.
 */
public abstract class LoginErrors {

    /**
     * Several codes collapse onto one key. A1001 and A1013 both give badCredentials, but A1001 is
     * INLINE and A1013 is TOAST, so the same text shows in two ways. A1003 and A1038 share
     * codeInvalid, A1004, A1008 and A1055 share sendCodeRateLimited, and A1056 and A1012 share
     * busyRetry. Entries are not in code order, so scan the whole list for an existing entry
     * before adding a code. The field is typed Object and needs a cast.
     */
    public static final Object errors = MessageMapFactory.ofEntries(
        new MessageEntry("A1001",
            new ErrorPresentation(DisplayType.INLINE, "login.error.badCredentials")),
        new MessageEntry("A1002",
            new ErrorPresentation(DisplayType.TOAST, "login.error.accountFrozen")),
        new MessageEntry("A1054",
            new ErrorPresentation(DisplayType.TOAST, "login.error.accountDeactivated")),
        new MessageEntry("A1006",
            new ErrorPresentation(DisplayType.TOAST, "auth.error.accountAbnormal")),
        new MessageEntry("A1013",
            new ErrorPresentation(DisplayType.TOAST, "login.error.badCredentials")),
        new MessageEntry("A1022",
            new ErrorPresentation(DisplayType.TOAST, "login.error.locked")),
        new MessageEntry("A1009",
            new ErrorPresentation(DisplayType.INLINE, "register.error.emailTaken")),
        new MessageEntry("A1003",
            new ErrorPresentation(DisplayType.INLINE, "auth.error.codeInvalid")),
        new MessageEntry("A1038",
            new ErrorPresentation(DisplayType.INLINE, "auth.error.codeInvalid")),
        new MessageEntry("A1004",
            new ErrorPresentation(DisplayType.TOAST, "auth.error.sendCodeRateLimited")),
        new MessageEntry("A1008",
            new ErrorPresentation(DisplayType.TOAST, "auth.error.sendCodeRateLimited")),
        new MessageEntry("A1005",
            new ErrorPresentation(DisplayType.TOAST, "auth.error.sendCodeFailed")),
        new MessageEntry("A1055",
            new ErrorPresentation(DisplayType.TOAST, "auth.error.sendCodeRateLimited")),
        new MessageEntry("A1010",
            new ErrorPresentation(DisplayType.TOAST, "auth.error.protocolRequired")),
        new MessageEntry("A1011",
            new ErrorPresentation(DisplayType.INLINE, "auth.form.pwd.rule")),
        new MessageEntry("A1037",
            new ErrorPresentation(DisplayType.TOAST, "auth.form.email.invalid")),
        new MessageEntry("A1056",
            new ErrorPresentation(DisplayType.TOAST, "auth.error.busyRetry")),
        new MessageEntry("A1012",
            new ErrorPresentation(DisplayType.TOAST, "auth.error.busyRetry")),
        new MessageEntry("A1052",
            new ErrorPresentation(DisplayType.INLINE, "auth.error.pwdSameAsOld")),
        new MessageEntry("A1053",
            new ErrorPresentation(DisplayType.TOAST, "auth.error.pwdChangeLimit"))
    );
}
