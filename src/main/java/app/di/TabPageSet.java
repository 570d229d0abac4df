/*
 * Holds ten tab and tool page names in a Kotlin set, which iterates in the order written, and a
 * Module filled by DiModuleInitializer(24) at class load.
 */
package app.di;

import java.util.Set;

import kotlin.collections.SetsKt;
import org.koin.core.module.Module;

public abstract class TabPageSet {
    public static final Set tabNames;
    public static final Module tabAction;

    static {
        Set names = SetsKt.setOf(new String[]{"Recovery", "DevTools", "UiKitGallery", "NetworkLogs", "NetworkLogDetail", "Web", "HomeTab", "CardsTab", "AssetsTab", "ProfileTab"});
        tabNames = names;
        DiModuleInitializer diModuleInitializer = new DiModuleInitializer(24);
        Module moduleBuilder = new Module();
        diModuleInitializer.invoke(moduleBuilder);
        tabAction = moduleBuilder;
    }
}
