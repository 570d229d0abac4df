package app.analytics;

import java.util.Map;

public interface Analytics {
  void logEvent(String name);

  void logEventWithParams(String name, Map<String, String> params);

  void setUserProperty(String name, String value);

  void reset();

  /**
   * DEFAULT is the shared facade; replacing its delegate redirects every caller.
   */
  AnalyticsFacade DEFAULT = AnalyticsFacade.INSTANCE;

  /** Attributes the events that follow to the signed-in user (null once the session ends). */
  static void setEventSink(String uid) {
    DEFAULT.setUserProperty("uid", uid);
  }
}
