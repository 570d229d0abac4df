/*
 * Deferred step that delivers a Drawable to a DrawableHost under its key. The delivery runs when
 * the step is invoked, not when it is built.
 */
package app.dispatch;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DrawableTask implements Function0<Object> {
    public final Drawable drawable;
    public final String key;
    public final DrawableHost owner;
    public final int kind;

    public DrawableTask(DrawableHost host, String key, Drawable drawable, int kind) {
        this.kind = kind;
        this.owner = host;
        this.key = key;
        this.drawable = drawable;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Drawable drawable = this.drawable;
        String key = this.key;
        DrawableHost host = this.owner;
        // Kind 0 stores the drawable through setDrawable, and every other kind goes through the
        // static onDrawableLoaded. Both return Unit.
        switch (kind) {
            case 0:
                host.setDrawable(key, drawable);
                return Unit.INSTANCE;
            default:
                DrawableHost.onDrawableLoaded(host, key, drawable);
                return Unit.INSTANCE;
        }
    }
}
