package app.util

import android.os.CancellationSignal
import android.util.Log

object CancellationChecks {

    /**
     * Returns true if the signal has been canceled.
     */
    @JvmStatic
    fun isCancellationRequested(cancellationSignal: CancellationSignal?): Boolean {
        // A null signal counts as not canceled, so callers without one always carry on.
        val cs = cancellationSignal
        if (cs == null) {
            Log.i("PlayServicesImpl", "No cancellationSignal found")
            return false
        }

        return if (cs.isCanceled) {
            Log.i("PlayServicesImpl", "the flow has been canceled")
            true
        } else {
            false
        }
    }

    /**
     * Returns true if any option of the request is a [b2.a_2].
     */
    @JvmStatic
    fun hasPendingRequest(request: Q.l_2): Boolean {
        // An empty list yields false; a non-List value in a throws ClassCastException.
        return (request.a as List<*>).any { it is b2.a_2 }
    }
}
