/*
 * Holds one shared Lazy that c_2.E builds from CountryFormatCatalog(8).
 */
package app.address.data;

import com.bumptech.glide.c_2;

import kotlin.Lazy;

public abstract class CountryFormatCatalogCase8Holder {
    public static final Lazy lazyProvider = c_2.E(new CountryFormatCatalog(8));
}
