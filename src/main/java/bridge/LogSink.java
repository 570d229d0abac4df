/*
 * Contract for debug, info and error logging, plus an async-logging switch.
 */
package bridge;

public interface LogSink {

   void d(String template, String message);

   void i(String template, String message);

   void e(String template, String message);

   boolean getAsyncLogEnable();

}
