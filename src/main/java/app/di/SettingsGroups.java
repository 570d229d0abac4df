/*
 * Builds settings registrations at class load. settingsActions holds three Modules, filled by
 * ModuleLoader 22, 23 and 24 in that order. settingsPages is an empty Module, and settingsScope is
 * empty.
 */
package app.di;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import org.koin.core.module.Module;

public abstract class SettingsGroups {
    public static final List settingsActions;
    public static final Module settingsPages;
    public static final EmptyList settingsScope;

    static {
        ModuleLoader moduleLoader = new ModuleLoader(22);
        Module moduleBuilder = new Module();
        moduleLoader.invoke(moduleBuilder);
        ModuleLoader moduleLoader2 = new ModuleLoader(23);
        Module moduleBuilder2 = new Module();
        moduleLoader2.invoke(moduleBuilder2);
        ModuleLoader moduleLoader3 = new ModuleLoader(24);
        Module moduleBuilder3 = new Module();
        moduleLoader3.invoke(moduleBuilder3);
        // listOf keeps the array order, so the module from ModuleLoader(22) comes first.
        settingsActions = CollectionsKt.listOf(new Module[]{moduleBuilder, moduleBuilder2, moduleBuilder3});
        settingsPages = new Module();
        // The shared EmptyList instance, not a new object.
        settingsScope = EmptyList.INSTANCE;
    }
}
