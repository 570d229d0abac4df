/*
 * Function that receives a loaded Drawable and schedules its delivery to a DrawableHost under a
 * fixed key through the host's execute method.
 */
package app.dispatch;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawableInvoker implements Function1<Object, Object> {
    public final String key;
    public final DrawableHost owner;
    public final int kind;

    public DrawableInvoker(DrawableHost host, String key, int kind) {
        this.kind = kind;
        this.owner = host;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument is cast to Drawable, so any other type fails here; null passes through to
        // the task.
        Drawable drawable = (Drawable) obj;
        String key = this.key;
        DrawableHost host = this.owner;
        switch (kind) {
            case 0:
                // Kind 0 makes a task that sets the drawable on the host; any other kind makes one
                // that calls onDrawableLoaded.
                host.execute(new DrawableTask(host, key, drawable, 0));
                return Unit.INSTANCE;
            default:
                host.execute(new DrawableTask(host, key, drawable, 1));
                return Unit.INSTANCE;
        }
    }
}
