/*
 * Implements both Analytics and Reporter with empty bodies, so every call returns at once and
 * records nothing.
 */
package app.analytics;

import java.util.Map;

/**
 * 默认空实现，所有调用静默 no-op。
 */
public final class NoOpAnalytics implements Analytics, Reporter {
  public static final NoOpAnalytics INSTANCE = new NoOpAnalytics();
  /**
   * Default target of AnalyticsFacade.delegate. It is a separate object from REPORTER_INSTANCE,
   * the ReporterFacade default, though all three instances behave the same.
   */
  public static final NoOpAnalytics ANALYTICS_INSTANCE = new NoOpAnalytics();
  public static final NoOpAnalytics REPORTER_INSTANCE = new NoOpAnalytics();

  @Override
  public void logEvent(final String name) {
  }

  @Override
  public void warn(final String message) {
  }

  @Override
  public void error(final String message) {
  }

  @Override
  public void logEventWithParams(final String name, final Map<String, String> params) {
  }

  @Override
  public void setUserProperty(final String name, final String value) {
  }

  @Override
  public void reset() {
  }
}
