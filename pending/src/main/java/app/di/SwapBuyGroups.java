package app.di;

import java.util.List;
import java.util.Set;

import collections.ListUtils;
import collections.SetUtils;
import modules.ModuleBuilder;
import app.tag.NamedKey;

public abstract class SwapBuyGroups {
    public static final List swapBuyActions;
    public static final ModuleBuilder swapBuyPages;
    public static final Set swapBuyNames;

    static {
        // Fills the first module. The second maps each page name to KoinBlock kind 6 or 7.
        KoinBlock koinBlock = new KoinBlock(3);
        ModuleBuilder moduleBuilder = new ModuleBuilder();
        koinBlock.invoke(moduleBuilder);
        ModuleBuilder moduleBuilder2 = new ModuleBuilder();
        moduleBuilder2.register(new NamedKey("SwapPage"), new KoinBlock(6));
        moduleBuilder2.register(new NamedKey("BuyPage"), new KoinBlock(7));
        swapBuyActions = ListUtils.toList(new ModuleBuilder[]{moduleBuilder, moduleBuilder2});
        // Left with nothing registered.
        swapBuyPages = new ModuleBuilder();
        // Two fixed screen names.
        swapBuyNames = SetUtils.toSet(new String[]{"Swap", "Buy"});
    }
}
