/*
 * Interface with no members. HandlePushContinuation keeps a field of this type.
 */
package app.session2;

public interface MarkerInterface {
}
