package app.di;

import java.util.List;
import java.util.Set;

import collections.ListUtils;
import collections.SetUtils;
import modules.ModuleBuilder;

public abstract class AuthPageGroups {
    public static final ModuleBuilder authAction;
    public static final List authPages;
    public static final Set authNames;

    static {
        // The four loaders, kinds 4 to 7, fill authPages in that order.
        ModuleLoader moduleLoader = new ModuleLoader(4);
        ModuleBuilder moduleBuilder = new ModuleBuilder();
        moduleLoader.invoke(moduleBuilder);
        ModuleLoader moduleLoader2 = new ModuleLoader(5);
        ModuleBuilder moduleBuilder2 = new ModuleBuilder();
        moduleLoader2.invoke(moduleBuilder2);
        ModuleLoader moduleLoader3 = new ModuleLoader(6);
        ModuleBuilder moduleBuilder3 = new ModuleBuilder();
        moduleLoader3.invoke(moduleBuilder3);
        ModuleLoader moduleLoader4 = new ModuleLoader(7);
        ModuleBuilder moduleBuilder4 = new ModuleBuilder();
        moduleLoader4.invoke(moduleBuilder4);
        // Left with nothing registered.
        authAction = new ModuleBuilder();
        authPages = ListUtils.toList(new ModuleBuilder[]{moduleBuilder, moduleBuilder2, moduleBuilder3, moduleBuilder4});
        // Six fixed screen names, built once.
        authNames = SetUtils.toSet(new String[]{"Welcome", "Login", "Register", "ForgotPwd", "DeleteAccount", "ChangeLoginPassword"});
    }
}
