package app.di;

import functions.Producer;

/**
 * A fixed message that AppScopeHandler supplies lazily to the logger.
 */
public final class AppScopeMessage implements Producer {
    public static final AppScopeMessage INSTANCE = new AppScopeMessage();

    @Override
    public final Object invoke() {
        return "AppScope 未捕获异常";
    }
}
