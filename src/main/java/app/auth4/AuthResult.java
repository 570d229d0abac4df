/*
 * Abstract base for authentication results, each of which is also a LoginIdentifier.
 */
package app.auth4;

public abstract class AuthResult implements LoginIdentifier {}
