package app.di;

import java.util.List;
import java.util.Set;

import collections.ListUtils;
import collections.SetUtils;
import modules.ModuleBuilder;

public abstract class CardPageGroups {
    public static final List cardActions;
    public static final ModuleBuilder cardPages;
    public static final Set cardNames;

    static {
        // Loader kinds 8, 9 and 14 fill cardActions in that order.
        ModuleLoader moduleLoader = new ModuleLoader(8);
        ModuleBuilder moduleBuilder = new ModuleBuilder();
        moduleLoader.invoke(moduleBuilder);
        ModuleLoader moduleLoader2 = new ModuleLoader(9);
        ModuleBuilder moduleBuilder2 = new ModuleBuilder();
        moduleLoader2.invoke(moduleBuilder2);
        ModuleLoader moduleLoader3 = new ModuleLoader(14);
        ModuleBuilder moduleBuilder3 = new ModuleBuilder();
        moduleLoader3.invoke(moduleBuilder3);
        cardActions = ListUtils.toList(new ModuleBuilder[]{moduleBuilder, moduleBuilder2, moduleBuilder3});
        // Left with nothing registered.
        cardPages = new ModuleBuilder();
        // Three fixed card screen names.
        cardNames = SetUtils.toSet(new String[]{"CardDetail", "CardSensitive", "ApplyCard"});
    }
}
