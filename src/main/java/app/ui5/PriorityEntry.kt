/*
 * Pairs a mutation priority with the job that runs it.
 */
package app.ui5

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.Job

class PriorityEntry(
    val priority: MutatePriority,
    val job: Job
)
