/*
 * Stand-in for play services' task completion source (can't be had here): the producer side of a
 * task, completed once with a result.
 */
package app.tasks

class CompletionSource {
    @Volatile var isComplete = false
        private set
    @Volatile var result: Any? = null
        private set

    fun setResult(value: Any?) {
        check(!isComplete) { "Task is already complete" }
        result = value
        isComplete = true
    }
}
