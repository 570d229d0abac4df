/*
 * Coroutine exception handler whose kind picks the behaviour. Kind 0 logs the throwable with the
 * AppScopeMessage text and reports it to ErrorReporter under the tag appScope. Any other kind
 * drops the exception silently.
 */
package app.di;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import logging.Logger2;
import app.log.ErrorReporter;

public final class AppScopeHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;

    private final void onUnhandledError(Throwable th) {
    }

    public AppScopeHandler(CoroutineContext.Key contextKey, int kind) {
        super(contextKey);
        this.kind = kind;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        switch (this.kind) {
            case 0:
                // Logging comes first and reporting second, and both receive the same throwable.
                // The message is passed as a supplier, so the text is produced only when the
                // logger asks for it.
                Logger2.INSTANCE.error(th, AppScopeMessage.INSTANCE);
                ErrorReporter.Companion.getInstance().report("appScope", th);
                return;
            default:
                return;
        }
    }
}
