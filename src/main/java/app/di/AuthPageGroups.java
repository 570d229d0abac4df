/*
 * Builds the auth registrations at class load. Four Modules, filled by ModuleLoader 4, 5, 6 and 7
 * in that order, become authPages. authAction is an empty Module, and authNames holds six page
 * names.
 */
package app.di;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import org.koin.core.module.Module;

public abstract class AuthPageGroups {
    public static final Module authAction;
    public static final List authPages;
    public static final Set authNames;

    static {
        ModuleLoader moduleLoader = new ModuleLoader(4);
        Module moduleBuilder = new Module();
        moduleLoader.invoke(moduleBuilder);
        ModuleLoader moduleLoader2 = new ModuleLoader(5);
        Module moduleBuilder2 = new Module();
        moduleLoader2.invoke(moduleBuilder2);
        ModuleLoader moduleLoader3 = new ModuleLoader(6);
        Module moduleBuilder3 = new Module();
        moduleLoader3.invoke(moduleBuilder3);
        ModuleLoader moduleLoader4 = new ModuleLoader(7);
        Module moduleBuilder4 = new Module();
        moduleLoader4.invoke(moduleBuilder4);
        authAction = new Module();
        // listOf keeps the array order, so index 0 is the module filled by ModuleLoader(4) and
        // index 3 the one filled by ModuleLoader(7).
        authPages = CollectionsKt.listOf(new Module[]{moduleBuilder, moduleBuilder2, moduleBuilder3, moduleBuilder4});
        // Kotlin's setOf iterates in the order written, starting with Welcome.
        authNames = SetsKt.setOf(new String[]{"Welcome", "Login", "Register", "ForgotPwd", "DeleteAccount", "ChangeLoginPassword"});
    }
}
