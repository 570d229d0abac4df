/*
 * Builds the pay registrations at class load. In order, payActions holds a Module filled by
 * DiModuleInitializer(18), one filled by DiModuleInitializer(21), and a third that holds two named
 * scopes. payPages is an empty Module, and payNames lists two pages.
 */
package app.di;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

public abstract class PayPageGroups {
    public static final List payActions;
    public static final Module payPages;
    public static final Set payNames;

    static {
        DiModuleInitializer diModuleInitializer = new DiModuleInitializer(18);
        Module moduleBuilder = new Module();
        diModuleInitializer.invoke(moduleBuilder);
        DiModuleInitializer diModuleInitializer2 = new DiModuleInitializer(21);
        Module moduleBuilder2 = new Module();
        diModuleInitializer2.invoke(moduleBuilder2);
        Module moduleBuilder3 = new Module();
        // Each scope is keyed by its StringQualifier text and filled by its own initializer: 22
        // for PayPasswordPage and 23 for ChangeEmailPage.
        moduleBuilder3.scope(new StringQualifier("PayPasswordPage"), new DiModuleInitializer(22));
        moduleBuilder3.scope(new StringQualifier("ChangeEmailPage"), new DiModuleInitializer(23));
        payActions = CollectionsKt.listOf(new Module[]{moduleBuilder, moduleBuilder2, moduleBuilder3});
        payPages = new Module();
        payNames = SetsKt.setOf(new String[]{"PayPassword", "ChangeEmail"});
    }
}
