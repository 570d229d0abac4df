package app.di;

import modules.ModuleBuilder;

public abstract class ActionHolder {
    public static final ModuleBuilder action;

    static {
        // Filled once by ModuleLoader kind 29 when the class loads.
        ModuleLoader moduleLoader = new ModuleLoader(29);
        ModuleBuilder moduleBuilder = new ModuleBuilder();
        moduleLoader.invoke(moduleBuilder);
        action = moduleBuilder;
    }
}
