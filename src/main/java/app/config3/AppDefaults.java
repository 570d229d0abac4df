/*
 * Fixes the shared platform constant at Platform.ANDROID.
 */
package app.config3;

public abstract class AppDefaults {

    /**
     *      App defaults.
     */
    public static final Platform platform = Platform.ANDROID;
}
