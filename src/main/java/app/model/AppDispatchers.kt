package app.model

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Three app-level dispatchers bundled together.
 */
data class AppDispatchers(
    val ioDispatcher: CoroutineDispatcher,
    val defaultDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher
)
