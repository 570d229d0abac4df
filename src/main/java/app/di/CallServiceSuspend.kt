/*
 * Resolves InstallMarkCoordinator from this Koin scope and runs its install sequence, suspending
 * until it finishes.
 */
package app.di

import app.session2.InstallMarkCoordinator
import org.koin.core.scope.Scope

suspend fun Scope.callServiceSuspend() {
    val coordinator: InstallMarkCoordinator = get(InstallMarkCoordinator::class, null, null)
    coordinator.runInstallSequence()
}
