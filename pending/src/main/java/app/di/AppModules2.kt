package app.di

import app.config3.AppBuildType
import app.config3.EnvDefinitions
import module.ModuleBuilder
import ui.layout.ComposeNodeAction

object AppModules2 {
    val modules: ArrayList<Any?>

    init {
        // Six slots: 0, 2 and 4 get declarations; 1 and 3 stay empty modules; 5 is filled after
        // the feature list is built.
        val baseModules = arrayOfNulls<ModuleBuilder>(6)
        baseModules[0] = ModuleBuilder().also { ModuleDeclarations(19).invoke(it) }
        baseModules[1] = ModuleBuilder()
        baseModules[2] = ModuleBuilder().also { ModuleDeclarations(20).invoke(it) }
        baseModules[3] = ModuleBuilder()
        baseModules[4] = ModuleBuilder().also { ModuleDeclarations(21).invoke(it) }
        // Both environments are installed whatever the running build is; isDebug is true only for
        // the DEBUG call.
        installForEnv(AppBuildType.DEBUG)
        installForEnv(AppBuildType.RELEASE)
        val featureModules = SettingsGroups.settingsActions +
            CardPageGroups.cardActions +
            DepositRouteModule.modules +
            TxnModules.definitions +
            PayPageGroups.payActions +
            Bounds.modules +
            AppModules.modules +
            SectionHolder.sections +
            SwapBuyGroups.swapBuyActions +
            ApplyCardData.cardData +
            EmptyHolder.emptyAction
        // Resulting order: base modules first, then feature modules, with StoreModules last.
        val allFeatureModules = featureModules + emptyList<ModuleBuilder>() + StoreModules.modules
        baseModules[5] = ActionHolder.action
        @Suppress("UNCHECKED_CAST")
        modules = (baseModules.asList() + allFeatureModules) as ArrayList<Any?>
    }

    fun installForEnv(env: AppBuildType) {
        val definitions = EnvDefinitions(31)
        val isDebug = env == AppBuildType.DEBUG
        ComposeNodeAction(1, env, definitions, isDebug).invoke(ModuleBuilder())
    }
}
