/*
 * Attaches a copy of the recorded exception steps to a telemetry property map, under `lock`.
 */
package app.telemetry2

import telemetry.Logger2
import telemetry.Serializer

class ExceptionStepTracker(serializer: Serializer, logger: Logger2) {

    private val steps = ArrayDeque<Any?>()
    private val lock = Any()

    /**
     * Leaves an existing "$exception_steps" entry untouched, and adds none when the copy is empty.
     */
    fun addExceptionSteps(properties: LinkedHashMap<String, Any?>) {
        if (!properties.containsKey("\$exception_steps")) {
            val snapshot = synchronized(lock) {
                steps.map { it }
            }
            if (snapshot.isNotEmpty()) {
                properties["\$exception_steps"] = snapshot
            }
        }
    }

    companion object
}
