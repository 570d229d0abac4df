package app.model

import executors.DefaultExecutor
import executors.IoExecutor
import app.util.mainthread.MainExecutor

/**
 * Three app-level dispatchers bundled together.
 */
data class AppDispatchers(
    val io: IoExecutor,
    val default: DefaultExecutor,
    val main: MainExecutor
)
