package app.context2;

import startup.EntryHolder;

public final class ContextHolder {
    /**
     * Each thread sees only its own value; a thread that never set one reads null.
     */
    public static final ThreadLocal current = new ThreadLocal<>();
    public EntryHolder state;
}
