/*
 * Singleton supplier of the fixed log text, meaning "AppScope uncaught exception", which
 * AppScopeHandler uses.
 */
package app.di;

import kotlin.jvm.functions.Function0;

public final class AppScopeMessage implements Function0<String> {
    public static final AppScopeMessage INSTANCE = new AppScopeMessage();

    @Override
    public final String invoke() {
        return "AppScope 未捕获异常";
    }
}
