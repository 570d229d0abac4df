package app.dispatch;

import C8.c_2;

import android.graphics.drawable.Drawable;

import n8.v_2;

public final class DrawableInvoker implements c_2 {
    public final String key;
    public final DrawableHost owner;
    public final int kind;

    public DrawableInvoker(DrawableHost host, String key, int kind) {
        this.kind = kind;
        this.owner = host;
        this.key = key;
    }

    /**
     * Receives the loaded Drawable and passes it to host.execute instead of applying it inline.
     * Kind 0 becomes a setDrawable task; any other kind becomes an onDrawableLoaded task.
     */
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Drawable drawable = (Drawable) obj;
        String key = this.key;
        DrawableHost host = this.owner;
        switch (kind) {
            case 0:
                host.execute(new DrawableTask(host, key, drawable, 0));
                return v_2.a;
            default:
                host.execute(new DrawableTask(host, key, drawable, 1));
                return v_2.a;
        }
    }
}
