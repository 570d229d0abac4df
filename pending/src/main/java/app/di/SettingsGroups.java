package app.di;

import java.util.List;

import collections.EmptyItems;
import collections.ListUtils;
import modules.ModuleBuilder;

public abstract class SettingsGroups {
    public static final List settingsActions;
    public static final ModuleBuilder settingsPages;
    public static final EmptyItems settingsScope;

    static {
        // Loader kinds 22, 23 and 24 fill settingsActions in that order.
        ModuleLoader moduleLoader = new ModuleLoader(22);
        ModuleBuilder moduleBuilder = new ModuleBuilder();
        moduleLoader.invoke(moduleBuilder);
        ModuleLoader moduleLoader2 = new ModuleLoader(23);
        ModuleBuilder moduleBuilder2 = new ModuleBuilder();
        moduleLoader2.invoke(moduleBuilder2);
        ModuleLoader moduleLoader3 = new ModuleLoader(24);
        ModuleBuilder moduleBuilder3 = new ModuleBuilder();
        moduleLoader3.invoke(moduleBuilder3);
        settingsActions = ListUtils.toList(new ModuleBuilder[]{moduleBuilder, moduleBuilder2, moduleBuilder3});
        // Left with nothing registered.
        settingsPages = new ModuleBuilder();
        // The shared EmptyItems instance, not a new object.
        settingsScope = EmptyItems.INSTANCE;
    }
}
