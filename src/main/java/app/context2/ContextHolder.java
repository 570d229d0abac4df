/*
 * Holds a per-thread Boolean flag, null until set, and an instance state object.
 */
package app.context2;

public final class ContextHolder {
    public static final ThreadLocal<Boolean> onContextThread = new ThreadLocal<>();
    public Object state;
}
