/*
 * Builds swap and buy registrations at class load. swapBuyActions holds a Module filled by
 * KoinBlock(3), then a Module with two named scopes. swapBuyPages is an empty Module, and
 * swapBuyNames holds Swap and Buy.
 */
package app.di;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

public abstract class SwapBuyGroups {
    public static final List swapBuyActions;
    public static final Module swapBuyPages;
    public static final Set swapBuyNames;

    static {
        KoinBlock koinBlock = new KoinBlock(3);
        Module moduleBuilder = new Module();
        koinBlock.invoke(moduleBuilder);
        Module moduleBuilder2 = new Module();
        // The cast selects the scope overload that takes a Function1 block. SwapPage is filled by
        // KoinBlock(6) and BuyPage by KoinBlock(7).
        moduleBuilder2.scope(new StringQualifier("SwapPage"), (Function1) new KoinBlock(6));
        moduleBuilder2.scope(new StringQualifier("BuyPage"), (Function1) new KoinBlock(7));
        swapBuyActions = CollectionsKt.listOf(new Module[]{moduleBuilder, moduleBuilder2});
        swapBuyPages = new Module();
        swapBuyNames = SetsKt.setOf(new String[]{"Swap", "Buy"});
    }
}
