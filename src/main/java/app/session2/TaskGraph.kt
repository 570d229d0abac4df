/*
 * Registers startup tasks by unique name, orders them so that each runs after the registered tasks
 * named in its items, and runs the blocking ones in that order. topologicalOrder uses Kahn's
 * algorithm: tasks with no pending dependencies enter a queue, and finishing one releases those
 * that list it.
 */
package app.session2

import kotlinx.coroutines.CoroutineScope

class TaskGraph(val scope: CoroutineScope) {
    private val tasks = LinkedHashMap<String, ConfigHolder>()

    var resolved = false

    fun register(task: ConfigHolder) {
        // Registering a duplicate name throws, even though the new task has already replaced the
        // old one in the map.
        require(tasks.put(task.name, task) == null) { "启动任务重复注册: ${task.name}" }
    }

    fun topologicalOrder(): List<ConfigHolder> {
        // inDegree = 某任务必须等待的、尚未完成的依赖数。
        val inDegree = tasks.mapValues { (_, t) ->
            t.items.distinct().count { it in tasks }
        }.toMutableMap()
        // Example: B depends on A, so A starts at 0 and B at 1; removing A drops B to 0.
        val queue = ArrayDeque(inDegree.filterValues { it == 0 }.keys)
        val ordered = mutableListOf<ConfigHolder>()
        while (queue.isNotEmpty()) {
            val name = queue.removeFirst()
            ordered += tasks.getValue(name)
            // 完成 `name` 后，每个依赖它的任务少等待一个依赖。
            tasks.values.filter { name in it.items }.forEach { consumer ->
                val remaining = inDegree.getValue(consumer.name) - 1
                inDegree[consumer.name] = remaining
                if (remaining == 0) queue.addLast(consumer.name)
            }
        }
        // Tasks left out of the order lie on or behind a cycle, and this throws with their names.
        require(ordered.size == tasks.size) {
            "启动任务图存在环: ${tasks.keys - ordered.map { it.name }.toSet()}"
        }
        return ordered
    }

    suspend fun runAll() {
        // Non-blocking tasks still count in the ordering but are not run here; blocking tasks run
        // one after another.
        for (task in topologicalOrder().filter { it.blocking }) {
            (task.source as suspend () -> Unit)()
        }
    }
}
