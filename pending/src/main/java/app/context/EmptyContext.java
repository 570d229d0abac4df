package app.context;

/**
 * It has no fields, so the single INSTANCE can be shared everywhere.
 */
public final class EmptyContext implements r8.g_2 {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
