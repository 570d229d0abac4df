/*
 * Builds section registrations at class load. sections holds three Modules, filled by
 * DiModuleInitializer 7, 9 and 11 in that order. emptySection is an empty Module, and sectionNames
 * holds Settings and About.
 */
package app.di;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import org.koin.core.module.Module;

public abstract class SectionHolder {
    public static final List sections;
    public static final Module emptySection;
    public static final Set sectionNames;

    static {
        DiModuleInitializer diModuleInitializer = new DiModuleInitializer(7);
        Module module = new Module();
        diModuleInitializer.invoke(module);
        DiModuleInitializer diModuleInitializer2 = new DiModuleInitializer(9);
        Module module2 = new Module();
        diModuleInitializer2.invoke(module2);
        DiModuleInitializer diModuleInitializer3 = new DiModuleInitializer(11);
        Module module3 = new Module();
        diModuleInitializer3.invoke(module3);
        // The list order follows the array, so index 0 comes from DiModuleInitializer(7).
        sections = CollectionsKt.listOf(new Module[]{module, module2, module3});
        emptySection = new Module();
        sectionNames = SetsKt.setOf(new String[]{"Settings", "About"});
    }
}
