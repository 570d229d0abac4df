/*
 * Wraps an IBinder so it can be passed where an IInterface or LayoutOwner is expected; asBinder
 * returns the wrapped binder.
 */
package app.credential;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy implements LayoutOwner, IInterface {
    public final IBinder binder;

    public BinderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
