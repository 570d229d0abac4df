/*
 * Forwards each Analytics call to the static delegate. Until code assigns another implementation,
 * that delegate is NoOpAnalytics.ANALYTICS_INSTANCE, so events are dropped.
 */
package app.analytics;

import java.util.Map;

/**
 * 运行时可切的埋点 facade。默认走 [NoOpAnalytics]；可替换 [delegate] 接入任意 Analytics 实现。
 */
public final class AnalyticsFacade implements Analytics {
    /**
     * Because delegate is static, every AnalyticsFacade shares one target.
     */
    public static final AnalyticsFacade INSTANCE = new AnalyticsFacade();

    @Override
    public void logEvent(String name) {
        // The volatile delegate is read anew on each call, so a swap made on another thread
        // applies from the next call on.
        delegate.logEvent(name);
    }

    @Override
    public void logEventWithParams(String name, Map<String, String> params) {
        delegate.logEventWithParams(name, params);
    }

    @Override
    public void setUserProperty(String name, String value) {
        delegate.setUserProperty(name, value);
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    /** 实际埋点目标，可替换。 */
    public static volatile Analytics delegate = NoOpAnalytics.ANALYTICS_INSTANCE;
}
