package app.credential;

import android.os.IInterface;

/** The app's own binder service interface that BinderProxy implements; its callers use only asBinder. */
public interface LayoutOwner extends IInterface {}
