package app.di;

import java.util.List;
import java.util.Set;

import collections.ListUtils;
import collections.SetUtils;
import modules.ModuleBuilder;
import app.tag.NamedKey;

public abstract class PayPageGroups {
    public static final List payActions;
    public static final ModuleBuilder payPages;
    public static final Set payNames;

    static {
        // The list order follows kinds 18 and 21, then the two named pages.
        DiModuleInitializer diModuleInitializer = new DiModuleInitializer(18);
        ModuleBuilder moduleBuilder = new ModuleBuilder();
        diModuleInitializer.invoke(moduleBuilder);
        DiModuleInitializer diModuleInitializer2 = new DiModuleInitializer(21);
        ModuleBuilder moduleBuilder2 = new ModuleBuilder();
        diModuleInitializer2.invoke(moduleBuilder2);
        ModuleBuilder moduleBuilder3 = new ModuleBuilder();
        // Each page key maps to its own initializer kind, 22 or 23.
        moduleBuilder3.register(new NamedKey("PayPasswordPage"), new DiModuleInitializer(22));
        moduleBuilder3.register(new NamedKey("ChangeEmailPage"), new DiModuleInitializer(23));
        payActions = ListUtils.toList(new ModuleBuilder[]{moduleBuilder, moduleBuilder2, moduleBuilder3});
        // Left with nothing registered.
        payPages = new ModuleBuilder();
        payNames = SetUtils.toSet(new String[]{"PayPassword", "ChangeEmail"});
    }
}
