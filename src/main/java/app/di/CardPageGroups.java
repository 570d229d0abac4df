/*
 * Builds the card registrations at class load. cardActions holds three Modules, filled by
 * ModuleLoader 8, 9 and 14 in that order. cardPages is an empty Module, and cardNames lists three
 * page names.
 */
package app.di;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import org.koin.core.module.Module;

public abstract class CardPageGroups {
    public static final List cardActions;
    public static final Module cardPages;
    public static final Set cardNames;

    static {
        ModuleLoader moduleLoader = new ModuleLoader(8);
        Module moduleBuilder = new Module();
        moduleLoader.invoke(moduleBuilder);
        ModuleLoader moduleLoader2 = new ModuleLoader(9);
        Module moduleBuilder2 = new Module();
        moduleLoader2.invoke(moduleBuilder2);
        ModuleLoader moduleLoader3 = new ModuleLoader(14);
        Module moduleBuilder3 = new Module();
        moduleLoader3.invoke(moduleBuilder3);
        // The list order follows the array, so the module from ModuleLoader(14) is last.
        cardActions = CollectionsKt.listOf(new Module[]{moduleBuilder, moduleBuilder2, moduleBuilder3});
        cardPages = new Module();
        cardNames = SetsKt.setOf(new String[]{"CardDetail", "CardSensitive", "ApplyCard"});
    }
}
