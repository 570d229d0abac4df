/*
 * Empty marker interface for password effects.
 */
package app.auth3;

public interface PasswordEffect {
}
