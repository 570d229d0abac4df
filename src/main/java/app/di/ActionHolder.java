/*
 * Builds one Koin Module at class load by running ModuleLoader(29) over an empty Module, and
 * exposes it as action.
 */
package app.di;

import org.koin.core.module.Module;

public abstract class ActionHolder {
    public static final Module action;

    static {
        ModuleLoader moduleLoader = new ModuleLoader(29);
        Module moduleBuilder = new Module();
        moduleLoader.invoke(moduleBuilder);
        action = moduleBuilder;
    }
}
