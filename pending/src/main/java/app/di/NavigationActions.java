package app.di;

import modules.ModuleBuilder;

public abstract class NavigationActions {
    public static final ModuleBuilder actions;

    static {
        // Filled once by DiModuleInitializer kind 6 when the class loads.
        DiModuleInitializer diModuleInitializer = new DiModuleInitializer(6);
        ModuleBuilder moduleBuilder = new ModuleBuilder();
        diModuleInitializer.invoke(moduleBuilder);
        actions = moduleBuilder;
    }
}
