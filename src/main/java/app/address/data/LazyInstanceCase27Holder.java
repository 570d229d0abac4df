/*
 * Holds one shared Lazy that c_2.E builds from LazyInstanceFactory(27).
 */
package app.address.data;

import com.bumptech.glide.c_2;

import kotlin.Lazy;

public abstract class LazyInstanceCase27Holder {
    public static final Lazy lazyProvider = c_2.E(new LazyInstanceFactory(27));
}
