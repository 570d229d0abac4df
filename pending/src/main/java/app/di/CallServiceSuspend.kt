package app.di

import Q9.a_2
import app.session2.InstallMarkCoordinator

/**
 * Looks up the coordinator on every call, then runs its install sequence.
 */
suspend fun a_2.callServiceSuspend() {
    val coordinator: InstallMarkCoordinator = b(InstallMarkCoordinator::class, null, null)
    coordinator.runInstallSequence()
}
