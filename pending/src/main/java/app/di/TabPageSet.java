package app.di;

import java.util.Set;

import collections.SetUtils;
import modules.ModuleBuilder;

public abstract class TabPageSet {
    public static final Set tabNames;
    public static final ModuleBuilder tabAction;

    static {
        // Ten fixed tab names, built once when the class loads.
        Set names = SetUtils.toSet(new String[]{"Recovery", "DevTools", "UiKitGallery", "NetworkLogs", "NetworkLogDetail", "Web", "HomeTab", "CardsTab", "AssetsTab", "ProfileTab"});
        tabNames = names;
        // Filled by DiModuleInitializer kind 24.
        DiModuleInitializer diModuleInitializer = new DiModuleInitializer(24);
        ModuleBuilder moduleBuilder = new ModuleBuilder();
        diModuleInitializer.invoke(moduleBuilder);
        tabAction = moduleBuilder;
    }
}
