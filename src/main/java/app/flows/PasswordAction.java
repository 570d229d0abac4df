/*
 * Three actions on a password: set, change or reset.
 */
package app.flows;

public enum PasswordAction {
    SET,
    CHANGE,
    RESET
}
