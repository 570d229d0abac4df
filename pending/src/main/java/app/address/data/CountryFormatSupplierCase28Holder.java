package app.address.data;

import com.bumptech.glide.c_2;

import n8.k_2;

/**
 * Built once, during class initialization, from the supplier with case 28.
 */
public abstract class CountryFormatSupplierCase28Holder {
    public static final k_2 lazyProvider = c_2.E(new CountryFormatSupplier(28));

    public static final k_2 getLazyProvider() {
        return lazyProvider;
    }
}
