package app.analytics;

/**
 * Reporter 单例 facade。默认静默 no-op；可直接覆写 [delegate] 接入其他 Reporter 实现。
 */
public final class ReporterFacade implements Reporter {

    public static final ReporterFacade INSTANCE = new ReporterFacade();

    @Override
    public void warn(String message) {
        // Reads the volatile delegate per call; a swap applies at once, and a null one throws.
        delegate.warn(message);
    }

    @Override
    public void error(String message) {
        delegate.error(message);
    }

    /** 默认走 [NoOpAnalytics.REPORTER_INSTANCE]（同时实现 Reporter，静默 no-op）。 */
    public static volatile Reporter delegate = NoOpAnalytics.REPORTER_INSTANCE;
}
