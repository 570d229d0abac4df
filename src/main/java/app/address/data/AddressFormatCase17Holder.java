/*
 * Holds one shared Lazy that c_2.E builds from AddressFormatProvider(17).
 */
package app.address.data;

import com.bumptech.glide.c_2;

import kotlin.Lazy;

public abstract class AddressFormatCase17Holder {
    public static final Lazy lazyProvider = c_2.E(new AddressFormatProvider(17));
}
