/*
 * Contract for anything that can supply a Kotlin CoroutineContext on request.
 */
package app.context;

import kotlin.coroutines.CoroutineContext;

public interface ContextProvider {
    CoroutineContext context();
}
