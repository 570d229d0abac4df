package app.di;

import java.util.List;
import java.util.Set;

import collections.ListUtils;
import collections.SetUtils;
import modules.ModuleBuilder;

public abstract class SectionHolder {
    public static final List sections;
    public static final ModuleBuilder emptySection;
    public static final Set sectionNames;

    static {
        DiModuleInitializer diModuleInitializer = new DiModuleInitializer(7);
        ModuleBuilder module = new ModuleBuilder();
        diModuleInitializer.invoke(module);
        DiModuleInitializer diModuleInitializer2 = new DiModuleInitializer(9);
        ModuleBuilder module2 = new ModuleBuilder();
        diModuleInitializer2.invoke(module2);
        DiModuleInitializer diModuleInitializer3 = new DiModuleInitializer(11);
        ModuleBuilder module3 = new ModuleBuilder();
        diModuleInitializer3.invoke(module3);
        // The list order follows the initializer kinds 7, 9 and 11.
        sections = ListUtils.toList(new ModuleBuilder[]{module, module2, module3});
        // Left with nothing registered.
        emptySection = new ModuleBuilder();
        // A fixed set of section names, built once.
        sectionNames = SetUtils.toSet(new String[]{"Settings", "About"});
    }
}
