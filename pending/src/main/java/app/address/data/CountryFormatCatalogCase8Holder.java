package app.address.data;

import com.bumptech.glide.c_2;

import n8.k_2;

/**
 * Built once, during class initialization, from the catalog with case 8.
 */
public abstract class CountryFormatCatalogCase8Holder {
    public static final k_2 lazyProvider = c_2.E(new CountryFormatCatalog(8));
}
