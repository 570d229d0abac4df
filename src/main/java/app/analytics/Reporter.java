/*
 * Sink for warnings and errors. DEFAULT sends them through ReporterFacade's replaceable delegate.
 */
package app.analytics;

public interface Reporter {
  void warn(String message);

  void error(String message);

  ReporterFacade DEFAULT = ReporterFacade.INSTANCE;
}
