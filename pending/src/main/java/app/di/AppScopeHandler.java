package app.di;

import coroutine.ContextElement;
import coroutine.ContextKey;
import handlers.UncaughtHandler;
import logging.Logger2;
import logging.Logger3;
import app.log.ErrorReporter;

public final class AppScopeHandler extends ContextElement implements UncaughtHandler {
    public final int kind;

    private final void onUnhandledError(Throwable th) {
    }

    public AppScopeHandler(ContextKey contextKey, int kind) {
        super(contextKey);
        this.kind = kind;
    }

    @Override
    public final void handleException(Throwable th) {
        // Only kind 0 logs the error and reports it under "appScope". Every other kind drops the
        // exception without any output.
        switch (this.kind) {
            case 0:
                Logger2 logger = Logger3.logger;
                Logger2.delegate.error(th, AppScopeMessage.INSTANCE);
                ErrorReporter.instance.report("appScope", th);
                return;
            default:
                return;
        }
    }
}
