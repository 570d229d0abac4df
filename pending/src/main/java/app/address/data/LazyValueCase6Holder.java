package app.address.data;

import com.bumptech.glide.c_2;

import n8.k_2;

/**
 * Built once, during class initialization, from the factory with case 6.
 */
public abstract class LazyValueCase6Holder {
    public static final k_2 lazyProvider = c_2.E(new LazyValueFactory(6));
}
