/*
 * Double-checked lazy singleton. getInstance returns the volatile instance once it is set;
 * otherwise it creates it under a class lock, so concurrent first calls get one shared
 * AppSingleton and its AppExecutors.
 */
package appcore;

/**
 * Lazily created singleton holding an AppExecutors instance.
 */
public final class AppSingleton extends app.executor.ComposeUtils {

    public static volatile AppSingleton instance;
    public final AppExecutors dispatchers = new AppExecutors();

    public static AppSingleton getInstance() {
        AppSingleton ref = instance;
        if (ref != null) return ref;

        synchronized (AppSingleton.class) {
            if (instance == null) {
                instance = new AppSingleton();
            }
        }
        return instance;
    }
}
