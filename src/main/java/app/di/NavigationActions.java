/*
 * Builds one Module at class load by running DiModuleInitializer(6) over a new Module, and exposes
 * it as actions.
 */
package app.di;

import org.koin.core.module.Module;

public abstract class NavigationActions {
    public static final Module actions;

    static {
        DiModuleInitializer diModuleInitializer = new DiModuleInitializer(6);
        Module moduleBuilder = new Module();
        diModuleInitializer.invoke(moduleBuilder);
        actions = moduleBuilder;
    }
}
