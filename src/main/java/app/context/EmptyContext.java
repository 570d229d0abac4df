/*
 * Single shared CoroutineContext.Key instance with no state of its own.
 */
package app.context;

public final class EmptyContext implements kotlin.coroutines.CoroutineContext.Key {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
