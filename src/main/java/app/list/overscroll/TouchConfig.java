/*
 * Holds a context and its scaled touch slop, read once from ViewConfiguration, along with an
 * active pointer id and down coordinates that start at 0.
 */
package app.list.overscroll;

import android.content.Context;
import android.view.ViewConfiguration;

public final class TouchConfig {
    public final Context context;
    public int touchSlop;
    public int activePointerId;
    public int downX;
    public int downY;

    public TouchConfig(Context context) {
        this.context = context;
        ViewConfiguration configuration = ViewConfiguration.get(this.context);
        this.touchSlop = configuration.getScaledTouchSlop();
    }
}
