/*
 * Contract that receives the Throwable from an uncaught crash.
 */
package bridge;

public interface CrashHandler {

   void uncaughtException(Throwable crashLog);

}
