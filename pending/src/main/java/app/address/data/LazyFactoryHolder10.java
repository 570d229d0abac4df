package app.address.data;

import com.bumptech.glide.c_2;
import lazy.LazyValue;

public abstract class LazyFactoryHolder10 {
    /**
     * Assigned once when this class initializes; every reader shares it.
     */
    public static final LazyValue value = c_2.E(new LazyFactory(10));
}
