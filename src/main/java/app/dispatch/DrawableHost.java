package app.dispatch;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Shows drawables loaded for its keys. DrawableInvoker hands each loaded one back through execute,
 * which runs the task on the main thread.
 */
public abstract class DrawableHost {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void setDrawable(String key, Drawable drawable);

    /** Runs the task at once on the main thread, else posts it there. */
    public void execute(Function0<?> task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.invoke();
        } else {
            mainHandler.post(task::invoke);
        }
    }

    /** A drawable loaded for key: shown under that key. */
    public static void onDrawableLoaded(DrawableHost host, String key, Drawable drawable) {
        host.setDrawable(key, drawable);
    }
}
