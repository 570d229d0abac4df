/*
 * Plain ViewHolder subclass that wraps a single ItemView and adds no behavior of its own.
 */
package app.list.overscroll;

import app.recycler.ViewHolder;

public final class ItemChangeAnimation extends ViewHolder {
    public ItemChangeAnimation(ItemView view) {
        super(view);
    }
}
