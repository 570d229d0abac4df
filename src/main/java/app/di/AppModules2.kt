/*
 * Builds the app's dependency-injection module list once, when the object is first used. The init
 * block fills six base slots with Koin modules. Some slots are populated by ModuleDeclarations
 * blocks, some stay empty, and the last holds ActionHolder.action. It then runs the config step
 * for both build types. Finally it appends every feature group's module list and
 * StoreModules.modules after the six base slots, in the order written.
 */
package app.di

import app.config3.BuildType as AppBuildType
import app.config3.SdkKeys
import app.di.modules.CoreModule
import org.koin.core.module.Module as ModuleBuilder

object AppModules2 {
    val modules: ArrayList<Any?>

    init {
        // Slots 1 and 3 stay as empty modules. Slot 5 is only assigned after the feature lists are
        // gathered, so until then it is null.
        val baseModules = arrayOfNulls<ModuleBuilder>(6)
        baseModules[0] = ModuleBuilder().also { ModuleDeclarations(19).invoke(it) }
        baseModules[1] = ModuleBuilder()
        baseModules[2] = ModuleBuilder().also { ModuleDeclarations(20).invoke(it) }
        baseModules[3] = ModuleBuilder()
        baseModules[4] = ModuleBuilder().also { ModuleDeclarations(21).invoke(it) }
        // Both environments' config modules are built whatever the running build is; neither is
        // kept (the start adds the running one's).
        installForEnv(AppBuildType.DEBUG)
        installForEnv(AppBuildType.RELEASE)
        val featureModules = SettingsGroups.settingsActions +
            CardPageGroups.cardActions +
            DepositRouteModule.modules +
            TxnModules.definitions +
            PayPageGroups.payActions +
            AuthPageGroups.authPages +
            SectionHolder.sections +
            SwapBuyGroups.swapBuyActions +
            ReferralRouteModule.modules +
            TabPageSet.tabAction +
            NavigationActions.actions +
            EmptyHolder.emptyAction
        val allFeatureModules = featureModules + emptyList<ModuleBuilder>() + StoreModules.modules
        baseModules[5] = ActionHolder.action
        @Suppress("UNCHECKED_CAST")
        modules = (baseModules.asList() + allFeatureModules) as ArrayList<Any?>
    }

    /**
     * Each call makes a fresh SdkKeys and hands it, with the build type, to CoreModule.config.
     * Nothing is returned or stored here.
     */
    fun installForEnv(env: AppBuildType) {
        val definitions = SdkKeys()
        CoreModule.config(env, definitions)
    }
}
