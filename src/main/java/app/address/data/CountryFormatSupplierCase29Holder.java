/*
 * Holds one shared Lazy that c_2.E builds from CountryFormatSupplier(29); getLazyProvider returns
 * that same field.
 */
package app.address.data;

import com.bumptech.glide.c_2;

import kotlin.Lazy;

public abstract class CountryFormatSupplierCase29Holder {
    public static final Lazy lazyProvider = c_2.E(new CountryFormatSupplier(29));

    public static final Lazy getLazyProvider() {
        return lazyProvider;
    }
}
