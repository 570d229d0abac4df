/*
 * Builds one shared MainExecutor when the class is initialised, using an async Handler on the main
 * looper that is obtained through reflection. Any Throwable while building it is caught and passed
 * to d_2.u. main is null whenever the stored result is an ExifError, so callers must allow for a
 * null main.
 */
package app.util.mainthread

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import app.result.ExifError
import com.bumptech.glide.d_2

abstract class MainThreadHandler {
    companion object {
        @JvmField
        val main: MainExecutor?

        init {
            val mainExecutor = try {
                MainExecutor(createAsyncHandler(Looper.getMainLooper()), false)
            } catch (throwable: Throwable) {
                d_2.u(throwable)
            }
            main = (if (mainExecutor is ExifError) null else mainExecutor) as MainExecutor?
        }

        @Volatile
        private var choreographer: Choreographer? = null

        // Handler.createAsync is reached reflectively
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            // getDeclaredMethod throws NoSuchMethodException if createAsync is absent, and the
            // init block's catch absorbs that. invoke takes a null receiver because createAsync is
            // static.
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
    }
}
