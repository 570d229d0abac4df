/*
 * Contract for objects whose held state can be reset by calling clear.
 */
package app.auth5;

public interface Clearable {
    void clear();
}
