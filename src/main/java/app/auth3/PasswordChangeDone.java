/*
 * Stateless ForgotPwdEffect: all instances are equal, share one fixed hash and print the same
 * message key.
 */
package app.auth3;

public final class PasswordChangeDone implements ForgotPwdEffect {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PasswordChangeDone);
    }

    @Override
    public final int hashCode() {
        return -1826552186;
    }

    @Override
    public final String toString() {
        return "Done(messageKey=auth.changePassword.success)";
    }
}
