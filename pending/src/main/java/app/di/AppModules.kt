/*
 * Gathers the Koin modules the app loads (the coreModule declaration, a singleton
 * NotificationRepository, the sessionModule declaration), plus an empty module and a route-name
 * set.
 */
package app.di

import app.device.NotificationRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/** 全部模块。 */
object AppModules {
    val modules: List<Module> = listOf(
        module(moduleDeclaration = coreModule),
        module { single { NotificationRepository() } },
        module(moduleDeclaration = sessionModule),
    )

    val emptyModule: Module = Module()

    val tabRoutes: Set<String> = setOf("Notifications", "NotificationDetail")
}
