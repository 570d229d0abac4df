/*
 * Carries a stored id value with a mode and uses it two ways. Its d method writes the value into
 * the a0_2 it receives. In mode 0 that happens under the key "demoapp.context", and is skipped
 * when the value is null. Any other mode passes the value to O. resolveFid accepts a task result
 * only when it ends with the same value.
 */
package app.analytics.bridge

import android.text.TextUtils
import app.tasks.TaskContinuation
import app.tasks.TaskResult
import io.sentry.a0_2
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.y1_2
import java.util.concurrent.ExecutionException

class ScopeContextHandler(val expectedFid: String?, val mode: Int) : y1_2, TaskContinuation {

    override fun d(scope: a0_2) {
        when (mode) {
            0 -> if (expectedFid != null) {
                scope.c("demoapp.context", expectedFid)
            }
            else -> {
                val companion = ActivityLifecycleIntegration.C
                scope.O(expectedFid)
            }
        }
    }

    // Passes the expected value on only when the task's result ends with it.
    @Throws(ExecutionException::class)
    override fun resolveFid(task: TaskResult): Any {
        // For example, a result "abc123" with expected "123" returns "123", while "abc124" throws.
        // A null or empty result also throws. A failed task rethrows its own exception wrapped.
        // expectedFid must be non-null whenever the result is non-empty.
        if (task.isSuccessful()) {
            val fid = task.getResult() as String?
            if (!TextUtils.isEmpty(fid)) {
                val expected = expectedFid!!
                if (fid!!.endsWith(expected)) {
                    return expected
                }
            }
            throw ExecutionException(IllegalArgumentException("Unexpected Error: FID NOT matching!"))
        }
        throw ExecutionException(task.getException())
    }
}
